/*
 * Sends a lost-item notice in the background while a loading dialog covers the form. onPreExecute
 * builds and shows the dialog on the UI thread before doInBackground runs. doInBackground hands
 * every form value, both publish flags and the image list to the upload request. onPostExecute
 * dismisses the dialog first, then chooses an outcome from the result's code.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Publishes a lost-item notice with the form's values and closes the activity when the server
 * answers 200. Other codes leave the activity open with an error message.
 */
final class SearchReleaseMessageTask extends AsyncTask {
    private SearchReleaseMessageActivity activity;
    private Context context;
    /**
     * The dialog is created in onPreExecute and dismissed in onPostExecute. It stays null until
     * execute runs, and AsyncTask calls onPreExecute before the other two.
     */
    private Dialog progressDialog;
    private String title;
    private String beaconId;
    private String connectName;
    private String connectLink;
    private String feature;
    private String lostTime;
    private String lostAddress;
    /**
     * These flags are passed to the upload request exactly as given, next to the contact name and
     * link.
     */
    private boolean isPublishUserName;
    private boolean isPublishUserLink;
    /**
     * The caller's list is kept by reference, not copied, so changes made to it before
     * doInBackground runs reach the upload.
     */
    private ArrayList images;

    public SearchReleaseMessageTask(SearchReleaseMessageActivity activity, Context context, String title, String beaconId, String connectName, String connectLink, String feature, String lostTime, String lostAddress, boolean isPublishUserName, boolean isPublishUserLink, ArrayList images) {
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.beaconId = beaconId;
        this.connectName = connectName;
        this.connectLink = connectLink;
        this.feature = feature;
        this.lostTime = lostTime;
        this.lostAddress = lostAddress;
        this.isPublishUserName = isPublishUserName;
        this.isPublishUserLink = isPublishUserLink;
        this.images = images;
    }

    /**
     * Any exception from the request is printed and turned into code 700.
     */
    private HashMap requestSearch() {
        HashMap result;

        try {
            result = ServerRequests.buildLostRecordUploadRequest(this.context, this.title, this.beaconId, this.connectName, this.connectLink, this.feature, this.lostTime, this.lostAddress, this.isPublishUserName, this.isPublishUserLink, this.images);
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
        // The dialog is dismissed before the switch so it closes on every outcome, including 600
        // and 700.
        this.progressDialog.dismiss();
        switch (((Integer)result.get("code")).intValue()) {
            case 200:
                this.activity.finish();
                break;
            case 600:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_release_search_message_failed));
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog's message text comes from the activity's resources, and the dialog is built
        // on the task's context.
        this.progressDialog = (new LoadingDialogBuilder(this.context, this.activity.resources.getString(R.string.task_release_search_message_load))).create();
        this.progressDialog.show();
    }
}
