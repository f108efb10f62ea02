/*
 * Loads the iBeacon list for the release screen while a loading dialog is shown. onPreExecute
 * creates and shows the dialog on the main thread before the request runs. onPostExecute dismisses
 * it first, then on code 200 parses data into SearchReleaseMessageActivity.selectedList, which the
 * iBeacon choice dialog and SearchReleaseDateReceiver later index.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.ibeaconservice.IBeaconListParser;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * 载入iBeacon列表的异步任务
 */
final class LoadIBeaconListTask extends AsyncTask {

    private Context context;
    private Dialog progressDialog;
    private SearchReleaseMessageActivity activity;

    public LoadIBeaconListTask(SearchReleaseMessageActivity activity,Context context) {
        this.activity=activity;
        this.context = context;
    }

    private HashMap requestData() {
        HashMap result = null;
        try {
            result = ServerRequests.buildBeaconListRequest(this.context);
        } catch(Exception e){
            e.printStackTrace();
            // Exceptions become a code-700 result, which ends in the default toast.
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] args){
        return requestData();
    }

    @Override
    protected final void onPostExecute(Object result){
        HashMap resultData = (HashMap)result;
        super.onPostExecute(resultData);
        // progressDialog is set only in onPreExecute, so the task has to be started through
        // execute for this field to exist here.
        this.progressDialog.dismiss();
        switch ((Integer) resultData.get("code")) {
            case 200:
                String data = resultData.get("data").toString();
                IBeaconListParser listParser = new IBeaconListParser(data);
                listParser.parse();
                // On any code other than 200, selectedList is left as it was.
                this.activity.selectedList = listParser.getBeacons();
                break;
            case 600:
                AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                AppUtils.showInfoToast(activity.resources.getString(R.string.task_load_ibeacons_info_failed));
                break;
        }
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        this.progressDialog = new LoadingDialogBuilder(this.context, activity.resources.getString(R.string.task_load_user_info)).create();
        this.progressDialog.show();
    }
}
