package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Submits a release search with the given filters and closes the activity when the server answers
 * 200. Other codes leave the activity open with an error message.
 */
final class SearchReleaseMessageTask extends AsyncTask {
    private SearchReleaseMessageActivity activity;
    private Context context;
    private Dialog progressDialog;
    private String token;
    private String phoneNumber;
    private String email;
    private String startTime;
    private String endTime;
    private String keyword;
    private String remark;
    private boolean isPublic;
    private boolean isNotify;
    private ArrayList releaseList;

    public SearchReleaseMessageTask(SearchReleaseMessageActivity activity, Context context, String token, String phoneNumber, String email, String startTime, String endTime, String keyword, String remark, boolean isPublic, boolean isNotify, ArrayList releaseList) {
        this.activity = activity;
        this.context = context;
        this.token = token;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.startTime = startTime;
        this.endTime = endTime;
        this.keyword = keyword;
        this.remark = remark;
        this.isPublic = isPublic;
        this.isNotify = isNotify;
        this.releaseList = releaseList;
    }

    /**
     * Any exception from the request is printed and turned into code 700.
     */
    private HashMap requestSearch() {
        HashMap result;

        try {
            result = ServerRequests.buildLostRecordUploadRequest(this.context, this.token, this.phoneNumber, this.email, this.startTime, this.endTime, this.keyword, this.remark, this.isPublic, this.isNotify, this.releaseList);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return this.requestSearch();
    }

    protected final void onPostExecute(Object resultObject) {
        HashMap result = (HashMap)resultObject;
        super.onPostExecute(result);
        this.progressDialog.dismiss();
        // The server map must hold an Integer under "code". 600 means no connection; any other
        // code other than 200 shows the generic failure text.
        switch (((Integer)result.get("code")).intValue()) {
            case 200:
                this.activity.finish();
                break;
            case 600:
                g.j(this.activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                g.j(this.activity.resources.getString(R.string.task_release_search_message_failed));
        }

    }

    /**
     * Runs on the UI thread before the background work starts. The dialog shown here is dismissed
     * in onPostExecute.
     */
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = (new LoadingDialogBuilder(this.context, this.activity.resources.getString(R.string.task_release_search_message_load))).create();
        this.progressDialog.show();
    }
}
