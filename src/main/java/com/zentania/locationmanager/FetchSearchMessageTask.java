/*
 * Fetches one release record by id off the main thread and hands the parsed result to
 * SearchCheckMessageActivity. doInBackground runs the server request, and onPostExecute branches
 * on the map's code on the main thread. Code 200 parses data into activity.searchInfo and then
 * posts message 1 to the activity's handler, 600 shows the no-connection toast, and any other code
 * shows a failure toast. The handler reads searchInfo when message 1 arrives, so the field is set
 * before the message is sent.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.ibeaconservice.SearchMessageListParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据id获取拾取信息的异步任务
 */
final class FetchSearchMessageTask extends AsyncTask{

    private Context context;
    private int recordId;
    private SearchCheckMessageActivity activity;

    /**
     * recordId selects the record that is fetched; the result is written to the activity.
     */
    public FetchSearchMessageTask(SearchCheckMessageActivity activity, Context context,int recordId) {
        this.activity = activity;
        this.context = context;
        this.recordId = recordId;
    }

    private HashMap requestData(){
        HashMap result = null;
        try {
            // Any exception is printed and leaves result null.
            result = ServerRequests.buildReleaseRecordRequest(context,recordId);
        }catch (Exception e){
            e.printStackTrace();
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
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    this.activity.searchInfo = SearchMessageListParser.parseSearchMessage(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An uptime of 0 has already passed, so message 1 is due at once. It is sent even
                // when parsing failed, which leaves searchInfo at its earlier value.
                this.activity.handler.sendEmptyMessageAtTime(1, 0);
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
