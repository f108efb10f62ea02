/*
 * Cancels every share of one tracker on the server in the background and reports the result on the
 * shoe detail activity. onPreExecute shows a loading dialog and doInBackground sends the request.
 * onPostExecute then picks a toast by the response code and dismisses the dialog. On code 200 it
 * removes the tracker through AppUtils.removeTracker and finishes the activity with result 103,
 * the same result UnbindDeviceTask gives.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class DeleteShareTask extends AsyncTask {
    private MyLocationShoeDetailActivity activity;
    private Context context;
    private Dialog progressDialog;
    private int trackerId;

    public DeleteShareTask(MyLocationShoeDetailActivity activity, Context context, int trackerId) {
        this.activity = activity;
        this.context = context;
        this.trackerId = trackerId;
    }

    /**
     * Returns code 700 when the request throws; the exception is only printed.
     */
    private HashMap requestDeleteShare() {
        HashMap result = null;
        try {
            // Code 700 has no case of its own in onPostExecute, so a failed request ends in the
            // default failure toast.
            result = ServerRequests.buildCancelAllSharesRequest(context, trackerId);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return requestDeleteShare();
    }

    protected final void onPostExecute(Object result) {
        HashMap response = (HashMap) result;
        super.onPostExecute(response);
        // Codes other than 200 and 600, including the 700 from a failed request, show the unbind
        // failure toast and leave the activity open.
        switch ((Integer) response.get("code")) {
            default:
                Toast.makeText(this.context, this.activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
                break;
            case 200:
                Toast.makeText(this.context, this.activity.resources.getString(R.string.task_unbind_device_success), Toast.LENGTH_SHORT).show();
                // The id removed is the activity's trackerId field rather than this task's own
                // field; ShoeDetailUnbindConfirmListener passes that same value in.
                AppUtils.removeTracker(this.activity.trackerId);
                Intent intent = new Intent();
                this.activity.setResult(103, intent);
                this.activity.finish();
                break;
            case 600:
                Toast.makeText(this.context, this.activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
                break;
        }
        // This also runs after finish() on success. The dialog exists here because AsyncTask
        // always calls onPreExecute before this method.
        this.progressDialog.dismiss();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new LoadingDialogBuilder(this.context, this.activity.resources.getString(R.string.task_delete_share_shoes)).create();
        this.progressDialog.show();
    }
}
