/*
 * Reacts to three broadcast actions for the home activity. "load_location_info" refreshes the
 * displayed device picture and name from the device chosen in ProjectApplication, then starts a
 * LastLocationTask for that device. The two message actions post messages 8 and 7 to uiHandler.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zentania.locationmanager.application.ProjectApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

final class LocationBroadcastReceiver extends BroadcastReceiver {

    private HomeActivity activity;

    LocationBroadcastReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The three checks are separate ifs on one action string, so each intent runs at most one
        // branch.
        if (intent.getAction().equals("load_location_info")) {
            String deviceImage = ProjectApplication.getInstance()
                    .getChoiceDeviceUrl();
            String deviceName = ProjectApplication.getInstance()
                    .getChoiceDeviceName();
            // the server's default device picture is replaced by a bundled avatar
            if (deviceImage.equals("http://api.tracker.example/lbs/" +
                    "images/tracker/def.png")) {
                Log.v("sam", "guangbo");
                activity.equipmentImage.setImageDrawable(
                        activity.resources.getDrawable(R.drawable
                        .watermelon_avatar));
            } else {
                // Any other picture URL is loaded into equipmentImage by Universal Image Loader
                // with the activity's imageOptions.
                ImageLoader.getInstance().displayImage(deviceImage,
                        activity.equipmentImage,
                        activity.imageOptions);
            }
            activity.deviceNameView.setText(deviceName);
            new LastLocationTask(activity, context, ProjectApplication
                    .getInstance().getChoiceDeviceId()).execute();
        }
        if (intent.getAction().equals("new_system_message")) {
            // An uptime of 0 lies in the past, so the message is queued ahead of any timed message
            // and handled as soon as the handler's looper reaches it.
            activity.uiHandler.sendEmptyMessageAtTime(8, 0);
        }
        if (intent.getAction().equals("show_new_message")) {
            activity.uiHandler.sendEmptyMessageAtTime(7, 0);
        }
    }
}
