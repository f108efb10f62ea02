/*
 * Loads a friend's tracker list for one user id and shows it on the share list screen.
 * onPreExecute shows a loading dialog owned by this task. doInBackground makes the request, and a
 * thrown exception becomes code 700. On a 200 reply, onPostExecute parses the "data" entry, stores
 * the trackers on the activity and passes them to showShoeList. Other codes only show a toast. The
 * dialog is dismissed after every outcome.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.lbsservice.TrackersParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * 功能描述：获取鞋子列表信息并刷新列表
 */
final class GetDeviceListTask extends AsyncTask<Void, Void, HashMap> {
    private FriendsShareShoesListActivity activity;
    private Dialog progressDialog;
    private Context context;

    /**
     * Passed unchanged to buildFriendTrackersRequest.
     */
    private int userId;

    public GetDeviceListTask(FriendsShareShoesListActivity activity, Context context, int userId) {
        this.activity = activity;
        this.context = context;

        this.userId = userId;
    }

    /**
     * An exception is printed and the request yields code 700, as one that can't be sent.
     */
    private HashMap requestDeviceList() {
        HashMap hashMap = null;

        try {
            hashMap = ServerRequests.buildFriendTrackersRequest(context,userId);
        } catch (Exception e) {
            e.printStackTrace();
            hashMap = HttpUtil.buildResult(700, "", "");
        }

        return hashMap;
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        return requestDeviceList();
    }

    @Override
    protected void onPostExecute(HashMap hashMap) {
        super.onPostExecute(hashMap);

        // The map must hold an Integer under "code"; the cast unboxes it for the switch.
        int code = (Integer) hashMap.get("code");
        switch (code) {
            case 200:
                // On 200, the "data" value is parsed into the tracker list. That list replaces
                // the activity's trackers before the list view refreshes.
                String data = hashMap.get("data").toString();
                TrackersParser parser = new TrackersParser(data);
                parser.parseTrackers();
                activity.trackers = parser.getTrackers();
                FriendsShareShoesListActivity.showShoeList(activity, activity.trackers);
                break;
            // 401, 422, 700 and the default branch all show the same device-list message; only 600
            // shows the no-connection message.
            case 401:
                Toast.makeText(context, activity.resources.getString(R.string.task_get_device_list_info_out_time), Toast.LENGTH_SHORT).show();
                break;
            case 422:
                Toast.makeText(context, activity.resources.getString(R.string.task_get_device_list_info_out_time), Toast.LENGTH_SHORT).show();
                break;
            case 700:
                Toast.makeText(context, activity.resources.getString(R.string.task_get_device_list_info_out_time), Toast.LENGTH_SHORT).show();
                break;
            case 600:
                Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, activity.resources.getString(R.string.task_get_device_list_info_out_time), Toast.LENGTH_SHORT).show();
                break;
        }

        // Dismissing after the switch closes the dialog whatever branch ran, including after the
        // list is redrawn on success.
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is kept in this task's own field, so it does not touch any dialog the
        // activity holds.
        progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_get_device_list_info_load)).create();
        progressDialog.show();
    }
}
