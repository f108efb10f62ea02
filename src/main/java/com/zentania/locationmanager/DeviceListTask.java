/*
 * Fetches the user's tracker list off the main thread, stores it locally and tells the home
 * activity to refresh its device list. onPreExecute shows a loading dialog and doInBackground runs
 * the request. onPostExecute, on the main thread, reads the result map's code to choose between
 * saving parsed trackers, showing a message, or both. The dialog is dismissed after every branch.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.lbsservice.TrackersParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class DeviceListTask extends AsyncTask {
    private Context context;
    private HomeActivity activity;
    /**
     * Created in onPreExecute and dismissed at the end of onPostExecute, so it is null until the
     * task starts.
     */
    private Dialog progressDialog;

    public DeviceListTask(HomeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Any exception from the request is printed and turned into a result with code 700 and empty
     * fields. A failed request therefore still reaches onPostExecute as a normal map and lands in
     * the 700 branch.
     */
    private HashMap fetchDeviceList() {
        HashMap deviceListInfo = null;
        try {
            deviceListInfo = ServerRequests
                    .buildTrackerListRequest(context, false);
        } catch (Exception e) {
            e.printStackTrace();
            deviceListInfo = HttpUtil.buildResult(700, "", "");
        }
        return deviceListInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchDeviceList();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        LoadingDialogBuilder dialogBuilder = new
                LoadingDialogBuilder(context, "");
        progressDialog = dialogBuilder.create();
        progressDialog.show();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap deviceListInfo = (HashMap) o;
        super.onPostExecute(deviceListInfo);
        int returnCode = (Integer) deviceListInfo.get("code");
        switch (returnCode) {
            case 200:
                String dataString =
                        deviceListInfo.get("data").toString();
                // On 200 the raw data string is parsed into trackers on the main thread and saved
                // through TrackerDao. Only after the save is updateDeviceList called.
                TrackersParser parser = new TrackersParser
                        (dataString);
                parser.parseTrackers();

                // save equipment
                TrackerDao.saveTrackers(context,
                        parser.getTrackers());
                HomeActivity.updateDeviceList(activity);
                break;
            case 401:
                // For 401 and 422 only a message is shown. Every other branch also calls
                // updateDeviceList.
                AppUtils.showFailureToast(activity.resources
                        .getString(R.string
                        .task_get_device_list_info_out_time));
                break;
            case 422:
                AppUtils.showFailureToast(activity.resources
                        .getString(R.string
                        .task_get_device_list_info_out_time));
                break;
            // Code 600 shows the no-connection text as an info message, not a failure message, and
            // still refreshes the list.
            case 600:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_no_connection));
                HomeActivity.updateDeviceList(activity);
                break;
            case 700:
                AppUtils.showFailureToast(activity.resources
                        .getString(R.string
                                .task_get_device_list_info_out_time));
                HomeActivity.updateDeviceList(activity);
                break;
            default:
                AppUtils.showFailureToast(activity.resources
                        .getString(R.string
                                .task_get_device_list_info_out_time));
                HomeActivity.updateDeviceList(activity);
                break;
        }
        progressDialog.dismiss();
    }
}
