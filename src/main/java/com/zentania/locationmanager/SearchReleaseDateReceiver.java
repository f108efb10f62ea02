/*
 * Receives the release screen's date and iBeacon picks as broadcasts and writes them into
 * SearchReleaseMessageActivity. The date pick sets lostTime and the shown date text, and the
 * iBeacon pick sets the label and beaconId.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentania.locationmanager.ibeaconservice.IBeaconMan;

/**
 * 广播接收器
 */
final class SearchReleaseDateReceiver extends BroadcastReceiver {

    private SearchReleaseMessageActivity activity;

    SearchReleaseDateReceiver(SearchReleaseMessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        if (intent.getAction().equals("set_cloud_shoes_user_date")) {
            String contentText = intent.getStringExtra("showTime");
            this.activity.lostTime = intent.getStringExtra("sendTime");
            this.activity.dateText.setText(contentText);
        }
        if(intent.getAction().equals("set_release_message_bind_ibeacon")) {
            // -1 marks a missing extra. A position such as 2 is looked up in selectedList, so the
            // list has to be the one the choice dialog showed.
            int position = intent.getIntExtra("choiceIBeacon", -1);
            if(-1!=position) {
                this.activity.ibeaconText.setText(((IBeaconMan.IBeaconInfo) activity.selectedList.get(position)).name);
                this.activity.beaconId = ((IBeaconMan.IBeaconInfo) activity.selectedList.get(position)).beaconId;
            }
        }
    }
}
