/*
 * Sends one device command for a tracker in the background and reports the result on the shoe
 * detail activity. commandType selects the meaning: 5 sets the locate frequency, 6 closes the
 * device and 7 starts emergency tracking. Each of these has its own success and failure toast. The
 * loading dialog from onPreExecute is dismissed before the response is read, so every path removes
 * it. Any other command type gets no message on success or failure.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class DeviceCommandTask extends AsyncTask {
    private MyLocationShoeDetailActivity activity;
    private int commandType;
    private Context context;
    /**
     * This value is sent unchanged with the command. The callers shown pass an empty string for 6,
     * the frequency as a decimal string for 5 and a JSON text for 7.
     */
    private Object commandValue;
    private int trackerId;
    private Dialog progressDialog;

    public DeviceCommandTask(MyLocationShoeDetailActivity activity, Context context, int commandType, Object commandValue, int trackerId) {
        this.activity = activity;
        this.context = context;
        this.commandType = commandType;
        this.commandValue = commandValue;
        this.trackerId = trackerId;
    }

    /**
     * Returns code 700 when the request throws; the exception is printed.
     */
    private HashMap requestCommand() {
        HashMap result = null;
        try {
            // A thrown exception becomes code 700, which falls to the default branch of
            // onPostExecute.
            result = ServerRequests.buildUpdateProfileRequest(context, commandType, commandValue, this.trackerId);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return requestCommand();
    }

    protected final void onPostExecute(Object result) {
        HashMap response = (HashMap) result;
        super.onPostExecute(response);
        progressDialog.dismiss();
        switch ((Integer) response.get("code")) {
            default:
                // For codes other than 200 and 600, the failure toast is chosen by command type.
                // Every inner case returns, so nothing falls through into case 200.
                switch (this.commandType) {
                    default:
                    	return;
                    case 6:
                        Toast.makeText(this.context, this.activity.resources.getString(R.string.task_close_device_fail), Toast.LENGTH_SHORT).show();
                        return;
                    case 5:
                        Toast.makeText(this.context, this.activity.resources.getString(R.string.set_local_frequency_failed), Toast.LENGTH_SHORT).show();
                        return;
                    case 7:
                        Toast.makeText(this.context, this.activity.resources.getString(R.string.task_track_device_fail), Toast.LENGTH_SHORT).show();
                    	return;
                }
            case 200:
            {
	            switch (this.commandType) {
		            // Passes the emergencyTrackingTime set by the broadcast receiver to the tracking screen.
		            case 7:
			            Toast.makeText(this.context, this.activity.resources.getString(R.string.task_track_device_success), Toast.LENGTH_SHORT).show();
			            Intent intent = new Intent(this.context, MyLocationEmergencyTrackingActivity.class);
			            intent.putExtra("emergencyTrackingTime", this.activity.emergencyTrackingTime);
			            intent.putExtra("tracker_id", this.trackerId);
			            this.activity.startActivity(intent);
			            return;
	        
		            case 6:
			            Toast.makeText(this.context, this.activity.resources.getString(R.string.task_close_device_success), Toast.LENGTH_SHORT).show();
			            return;

		           	case 5:
			            Toast.makeText(this.context, this.activity.resources.getString(R.string.set_local_frequency_success), Toast.LENGTH_SHORT).show();
			            
			            // The value arrives as a string and is parsed back, so the receiver's
			            // default "900" stores an interval of 900. The tracker is then saved
			            // through TrackerDao.
			            this.activity.tracker.interval = Integer.valueOf(commandValue.toString());
			            TrackerDao.saveTracker(ProjectApplication.getInstance(), this.activity.tracker);
			            return;
	            }
	            // This is reached only for command types other than 5, 6 and 7, and it leaves the
	            // switch without a toast.
	            break;
            }
            // Only a direct 600 reaches this toast, because the 200 block ends with break.
            case 600:
            	Toast.makeText(this.context, this.activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingDialogBuilder(context, "...").create();
        progressDialog.show();
    }
}
