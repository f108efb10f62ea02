/*
 * Deletes one tracker on the server in the background for the shoe detail activity. onPreExecute
 * shows a loading dialog and doInBackground sends the delete request. onPostExecute then shows a
 * toast for the response code and dismisses the dialog. Only code 200 removes the tracker locally
 * and finishes the activity with result 103; every other code leaves the screen open.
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

final class UnbindDeviceTask extends AsyncTask {
    private MyLocationShoeDetailActivity activity;
    private Context context;
    private Dialog progressDialog;
    private int trackerId;

    public UnbindDeviceTask(MyLocationShoeDetailActivity activity, Context context, int trackerId) {
        this.activity = activity;
        this.context = context;
        this.trackerId = trackerId;
    }

    /**
     * Returns code 700 when the request throws; the exception is printed.
     */
    private HashMap requestUnbind() {
        HashMap result = null;
        try {
            result = ServerRequests.buildDeleteTrackerRequest(context, trackerId);
        } catch (Exception e) {
            e.printStackTrace();
            // This 700 reaches the explicit case 700 in onPostExecute, which shows the same
            // failure toast as 401, 422 and unlisted codes.
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return requestUnbind();
    }

    protected final void onPostExecute(Object result) {
        HashMap response = (HashMap) result;
        super.onPostExecute(response);
        // 401, 422, 700 and the default all share one failure message, so only 200 and 600 differ
        // in what the user sees.
        switch ((Integer) response.get("code")) {
            default:
            {
            	Toast.makeText(context, this.activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
            	break;
            }
            case 200:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_unbind_device_success), Toast.LENGTH_SHORT).show();
                // AppUtils.removeTracker gets the tracker id before the activity finishes with result 103.
                AppUtils.removeTracker(this.trackerId);
                Intent intent = new Intent();
                this.activity.setResult(103, intent);
                this.activity.finish();
            	break;
            case 401:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
            	break;
            case 422:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
            	break;
            case 600:
            	Toast.makeText(context, this.activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
            	break;
            case 700:
            	Toast.makeText(context, this.activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
        }
        // On success this runs after finish(). The dialog is set here because onPreExecute creates
        // it before doInBackground starts.
        progressDialog.dismiss();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog shows the unbind-loading string, and this same instance is dismissed in
        // onPostExecute.
        progressDialog = new LoadingDialogBuilder(context, this.activity.resources.getString(R.string.task_unbind_device_load)).create();
        progressDialog.show();
    }
}
