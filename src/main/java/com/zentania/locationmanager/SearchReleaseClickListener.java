/*
 * Handles the release screen's clicks: back, choosing an iBeacon, choosing a date, picking photos,
 * and submitting. SearchReleaseDateReceiver fills beaconId and lostTime from broadcasts. Submit
 * reads those fields along with the form text and starts SearchReleaseMessageTask.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

import com.zentania.locationmanager.widget.dialog.DateTimePickerDialog;
import com.zentania.locationmanager.widget.dialog.IBeaconListDialogBuilder;

import java.util.ArrayList;

/**
 * 发布信息界面的监听事件
 */
final class SearchReleaseClickListener implements View.OnClickListener {

    private SearchReleaseMessageActivity activity;

    SearchReleaseClickListener(SearchReleaseMessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        switch (v.getId()) {
            //  退出
            case R.id.search_release_message_back_btn:
                this.activity.finish();
                break;
            //  选择关联的ibeacon
            case R.id.search_release_message_choice_ibeacon_layout:
                // The dialog lists activity.selectedList, which LoadIBeaconListTask fills.
                IBeaconListDialogBuilder dialogBuilder = new IBeaconListDialogBuilder(activity.context, activity.selectedList);
                dialogBuilder.createDialog().show();
                break;
            // The picked date comes back through SearchReleaseDateReceiver.
            case R.id.search_release_message_choice_date_layout:
                new DateTimePickerDialog(activity.context).show();
                break;
            //  选择图片
            case R.id.add_lose_baby_view_btn:
                Intent intent = new Intent(activity.context, PhotoFlashActivity.class);
                // The picker is started for a result with request code 120, so the chosen photos
                // come back to the activity's result callback.
                activity.startActivityForResult(intent, 120);
                break;
            //  提交
            case R.id.search_release_message_release_btn:
                // The text fields are trimmed but not checked here, so empty fields are passed on
                // as empty strings.
                String title = activity.titleEdit.getText().toString().trim();
                // The bound iBeacon id, set by SearchReleaseDateReceiver, is sent as text; id 7
                // becomes "7".
                String beaconId = String.valueOf(activity.beaconId);
                String connectName = activity.connectNameEdit.getText().toString().trim();
                String connectLink = activity.connectLinkEdit.getText().toString().trim();
                String feature = activity.featureEdit.getText().toString().trim();
                // lostTime is the sendTime value from the date broadcast, not the text shown on
                // screen.
                String lostTime = activity.lostTime;
                String lostAddress = activity.addressEdit.getText().toString().trim();
                boolean isPublishUserName = activity.publicNameToggle.isChecked();
                boolean isPublishUserLink = activity.publicLinkToggle.isChecked();
                // imagePaths is passed as the same list object, not a copy.
                ArrayList images = activity.imagePaths;
                SearchReleaseMessageTask releaseTask = new SearchReleaseMessageTask(activity, activity.context, title, beaconId, connectName, connectLink, feature, lostTime, lostAddress, isPublishUserName, isPublishUserLink, images);
                // Each click builds and starts its own task.
                releaseTask.execute(new Void[0]);
                break;
        }
    }
}
