/*
 * Cancels a share on the server in the background for one share id and an id array. On a 200 reply
 * it removes the matching row from the activity's shoeList and refreshes the adapter. Unlike the
 * friend-request task, the loading dialog belongs to this task: it is created in onPreExecute and
 * dismissed at the end of onPostExecute, after the result is handled. 600 shows the no-connection
 * message and every other non-200 code shows the delete-failed message.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * 功能描述：从分享鞋子列表中删除一个鞋子
 */
final class DeleteShareShoesTask extends AsyncTask<Void, Void, HashMap> {
    private FriendsShareShoesListActivity activity;
    private Dialog progressDialog;
    private Context context;
    private Integer[] ids;
    private int shareId;
    /**
     * The row map to drop on success; List.remove(Object) drops the first entry equal to it, and
     * HashMap equality compares entries.
     */
    private HashMap item;

    public DeleteShareShoesTask(FriendsShareShoesListActivity activity, Context context, int shareId,Integer[] ids, HashMap item) {
        this.activity = activity;
        this.context = context;
        this.ids = ids;
        this.shareId = shareId;
        this.item = item;
    }

    /**
     * Exceptions are printed, and a request that throws yields code 700.
     */
    private HashMap requestDeleteShareShoes() {
        HashMap hashMap = null;

        try {
            // shareId and ids go to the request unchanged.
            hashMap = ServerRequests.buildCancelShareRequest(context,shareId,ids);
        } catch (Exception e) {
            e.printStackTrace();
            hashMap = HttpUtil.buildResult(700, "", "");
        }

        return hashMap;
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        return requestDeleteShareShoes();
    }

    @Override
    protected void onPostExecute(HashMap hashMap) {
        super.onPostExecute(hashMap);

        int code = (Integer) hashMap.get("code");
        switch (code) {
            case 200:
                // The list changes before notifyDataSetChanged, so the redraw reads the updated
                // data.
                activity.shoeList.remove(item);
                activity.adapter.notifyDataSetChanged();
                break;
            case 600:
                Toast.makeText(context,activity.resources.getString(R.string.task_no_connection),Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context,activity.resources.getString(R.string.task_delete_share_shoes_fail),Toast.LENGTH_SHORT).show();
                break;
        }

        // Runs after the switch, so the dialog closes on every code.
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_delete_share_shoes)).create();
        progressDialog.show();
    }
}
