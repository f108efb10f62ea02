/*
 * Loads the home screen's iBeacon list from the server in the background. On the main thread it
 * then parses the list, puts it in SearchHomeActivity.itemList and saves it to the local database
 * through UuidManagerDao. A failed request becomes code 700, which falls through to the failure
 * toast, and code 600 shows the no-connection toast.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.ibeaconservice.UUIDManagerListParser;
import com.zentania.locationmanager.database.UuidManagerDao;

import java.util.HashMap;

/**
 * 获取首页iBeacon数据的异步任务
 */
final class LoadBeaconsTask extends AsyncTask {

    private Context context;
    private SearchHomeActivity activity;

    public LoadBeaconsTask(SearchHomeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private HashMap requestData() {
        HashMap result = null;
        try {
            result = ServerRequests.buildUuidListRequest(this.context);
        } catch(Exception e){
            e.printStackTrace();
            // Turning the exception into a code-700 map means onPostExecute gets a map with a code
            // instead of null; 700 has no case of its own.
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
        HashMap resultData = (HashMap) result;
        super.onPostExecute(resultData);
        switch ((Integer) resultData.get("code")) {
            case 200:
                String data = resultData.get("data").toString();
                UUIDManagerListParser listParser = new UUIDManagerListParser(data);
                listParser.parse();
                this.activity.itemList = listParser.getUuidManagers();
                // Saving follows the assignment, so the database receives exactly the list the
                // activity now holds.
                UuidManagerDao.saveAll(this.activity.context, activity.itemList);
                break;
            case 600:
                AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                AppUtils.showFailureToast(activity.resources.getString(R.string.task_get_scan_ibeacons_info_failed));
                break;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
