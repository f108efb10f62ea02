package com.zentania.locationmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.AppUtils;
import android.view.View;

/**
 * Handles sliding-handle clicks while logged out. Only the location handle acts, recentring on the
 * phone's own position. The others pass a message string to AppUtils.showInfoToast, and settings uses the no-device
 * string rather than the login one.
 */
final class LoggedOutClickListener implements View.OnClickListener {

    private HomeActivity activity;

    LoggedOutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.sliding_handle_location_image:
                HomeActivity.moveMapTo(activity, activity.myLatLng);
                break;
            case R.id.sliding_handle_sports_pedometer_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_login));
                break;
            case R.id.sliding_handle_share_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_login));
                break;
            case R.id.sliding_handle_set_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_no_device));
                break;
            default:
                break;
        }
    }
}
