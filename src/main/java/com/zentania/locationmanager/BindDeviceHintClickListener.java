/*
 * Gives the home screen's sliding handles a response for the state with no bound device. The
 * activity it holds is read only for its resources, to look up the message text, and none of the
 * activity's state is changed. One instance can serve every handle, because onClick branches on
 * the id of the clicked view.
 */
package com.zentania.locationmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.AppUtils;
import android.view.View;

/**
 * Handles sliding-handle clicks when no device is bound. All four handles, location included, pass
 * the same bind-device string to AppUtils.showInfoToast and do nothing else. Other ids are ignored.
 */
final class BindDeviceHintClickListener implements View.OnClickListener {

    private HomeActivity activity;

    BindDeviceHintClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onClick(View view) {
        // The view id picks the branch. A view whose id matches none of the handles falls to
        // default and shows nothing.
        switch (view.getId()) {
            case R.id.sliding_handle_location_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_bind_device));
                break;
            case R.id.sliding_handle_sports_pedometer_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_bind_device));
                break;
            case R.id.sliding_handle_share_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_bind_device));
                break;
            case R.id.sliding_handle_set_image:
                AppUtils.showInfoToast(activity.resources
                        .getString(R.string.task_please_bind_device));
                break;
            default:
                break;
        }
    }
}
