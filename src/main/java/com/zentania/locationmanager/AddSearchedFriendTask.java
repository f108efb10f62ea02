/*
 * Sends a friend request for one username and content string on a background thread, then reports
 * the outcome on the friend-search screen. onPreExecute shows a loading dialog and keeps it in the
 * activity's progressDialog field. doInBackground makes the server request, and a thrown exception
 * becomes code 700. onPostExecute runs on the UI thread, dismisses that same dialog and branches
 * on the result's "code" entry. Only code 200 returns result 108 to the caller and closes the
 * screen; every other code shows a toast and leaves the screen open.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class AddSearchedFriendTask extends AsyncTask<Void, Void, HashMap> {
    /**
     * Source of the shared progressDialog field and the resources for all messages, and the screen
     * finished on success.
     */
    private FriendsSearchingActivity activity;
    private Context context;

    /**
     * Both values go unchanged to buildFriendRequest.
     */
    private String username;
    private String content;

    public AddSearchedFriendTask(FriendsSearchingActivity activity, Context context, String username, String content) {
        this.activity = activity;
        this.context = context;

        this.username = username;
        this.content = content;
    }

    /**
     * Any exception is printed, and the task result is code 700 when the request throws.
     */
    private HashMap requestAddFriend() {
        HashMap hashMap = null;

        try {
            hashMap = ServerRequests.buildFriendRequest(context,username,content);
        } catch (Exception e) {
            e.printStackTrace();
            // Building a result map here means onPostExecute still receives a map to read and
            // shows the failure message for 700.
            hashMap = HttpUtil.buildResult(700, "", "");
        }

        return hashMap;
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        return requestAddFriend();
    }

    @Override
    protected void onPostExecute(HashMap hashMap) {
        super.onPostExecute(hashMap);
        // The dialog is closed before the switch, so it goes away whatever the code.
        activity.progressDialog.dismiss();

        // The result map must hold an Integer under "code"; the cast unboxes it for the switch.
        int code = (Integer) hashMap.get("code");
        switch (code) {
            case 200:
                Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The caller sees result code 108 with an empty intent; finish() after setResult
                // delivers it when this screen closes.
                activity.setResult(108, intent);
                activity.finish();
                break;
            // 401, 422 and 700 show the same failure message as the default branch; only 600 shows
            // the no-connection message.
            case 401:
                Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
                break;
            case 422:
                Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
                break;
            case 700:
                Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
                break;
            case 600:
                Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog goes into the activity's field, not into this task, so onPostExecute must
        // dismiss it through that same field.
        activity.progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_add_friend_loading)).create();
        activity.progressDialog.show();
    }
}
