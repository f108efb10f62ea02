/*
 * Asks the server in the background for the tracker with a given uuid, then passes the answer to
 * BindCloudShoesActivity on the main thread. Code 200 turns data into activity.trackerInfo through
 * parseTrackerInfo and then posts message 1 to resultHandler. Code 600 shows the no-connection
 * toast, and any other code shows a long failure toast.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寻找设备是否存在
 */
final class FindDeviceTask extends AsyncTask{

    private Context context;
    private String uuid;
    private BindCloudShoesActivity activity;

    public FindDeviceTask(BindCloudShoesActivity activity,Context context,String uuid) {
        this.activity=activity;
        this.context=context;
        this.uuid=uuid;
    }

    private HashMap requestData(){
        HashMap result = null;
        try{
            // On an exception the stack trace is printed and null is returned instead of a result
            // map.
            result = ServerRequests.buildTrackerByUuidRequest(this.context,this.uuid);
        }catch(Exception e){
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
        HashMap resultData = (HashMap)result;
        super.onPostExecute(resultData);
        switch ((Integer) resultData.get("code")) {
            case 200:
                String data = resultData.get("data").toString();
                try {
                    //  解析服务器端返回的数据，并进行界面的初始化设置
                    JSONObject jsonObject = new JSONObject(data);
                    this.activity.trackerInfo = this.activity.parseTrackerInfo(jsonObject);
                    // The post sits inside the try, so if the JSON fails to parse, no message 1 is
                    // sent and trackerInfo keeps its old value.
                    this.activity.resultHandler.sendEmptyMessageDelayed(1, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 600:
                AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                AppUtils.showLongFailureToast(activity.resources.getString(R.string.find_device_info_by_uuid_failed));
                break;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
