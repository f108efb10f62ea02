/*
 * Broadcast receiver that, on the device-choice action, switches the historical-route screen to
 * the chosen device. It resets the calendar, updates the tracker id, avatar and name, then starts
 * a route load for the default date range.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

final class HistoricalDeviceChoiceReceiver extends BroadcastReceiver {

    private HistoricalRouteActivity activity;

    HistoricalDeviceChoiceReceiver(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.bigbangtech.locationshoes.historical.choice.device.state")) {
            activity.initCalendar();
            // The position indexes activity.deviceList, whose entries are HashMaps with the
            // spot_tracker_id, spot_head_url and spot_tracker_name keys read below.
            int choiceDevicePosition = intent.getIntExtra("position", -1);
            activity.trackerId = (Integer) ((HashMap) activity.deviceList.get(choiceDevicePosition)).get("spot_tracker_id");
            // A head URL equal to this fixed default address gets the bundled avatar instead of a
            // network load.
            if (((HashMap) activity.deviceList.get(choiceDevicePosition)).get("spot_head_url").toString().equals("http://api.lbs-host.example/lbs/images/user/def.png")) {
                activity.deviceImage.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
            } else {
                ImageLoader.getInstance().displayImage(((HashMap) activity.deviceList.get(choiceDevicePosition)).get("spot_head_url").toString(), activity.deviceImage, activity.imageOptions, activity.imageLoadListener);
            }
            activity.deviceNameText.setText(((HashMap) activity.deviceList.get(choiceDevicePosition)).get("spot_tracker_name").toString());
            // trackerId is assigned above before this call, so the route loaded is for the newly
            // chosen device.
            HistoricalRouteActivity.loadRoute(activity, activity.defaultStartDate, activity.defaultEndDate);
        }
    }
}
