/*
 * Handles clicks on the historical route screen by view id. It plays flip animations on the
 * calendar panel that the activity builds and opens a device chooser dialog over the activity's
 * deviceList. It also toggles whether AGPS points are part of the drawn route. When the time panel
 * is confirmed, it shows the chosen startKey and endKey and loads the route between them. Those
 * key fields are kept on the activity; the seek bar and calendar listeners call its updateStartKey
 * and updateEndKey.
 */
package com.zentania.locationmanager;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.AppUtils;
import android.view.View;

import com.zentania.locationmanager.widget.dialog.ImageChoiceDeviceDialogBuilder;

final class HistoricalRouteClickListener implements View.OnClickListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteClickListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    /**
     * AnimatorSet needs API 11; the annotation only tells lint so and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onClick(View v) {
        // Built on every click with argument 1, but only the abandon and sure buttons start it;
        // the date button builds and starts the 0 variant instead.
        AnimatorSet animatorSet = activity.createFlipAnimation(activity.calendarWindowLayout, 1);

        switch (v.getId()) {
            case R.id.historical_route_back_btn:
                activity.finish();
                break;
            case R.id.historical_route_choice_device:
                // Only the dialog's negative button has a listener set here, and that listener
                // just dismisses it.
                new ImageChoiceDeviceDialogBuilder(activity,activity.deviceList)
                        .setNegativeListener(new DismissDeviceChoiceDialogListener(this))
                        .createDialog()
                        .show();

                break;
            case R.id.historical_route_choice_date_btn:
                AnimatorSet animatorSet2 = activity.createFlipAnimation(activity.calendarWindowLayout, 0);
                animatorSet2.start();
                break;
            case R.id.historical_route_agps_location_btn:
                // includeAgps follows the toggle, true when checked. The route is redrawn in both
                // states.
                if (activity.agpsToggleButton.isChecked()) {
                    activity.includeAgps = true;
                    // The button background swaps between two drawables so the button shows the
                    // current AGPS state.
                    activity.agpsToggleButton.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.btn_historical_choice_agps_location));
                    AppUtils.showSuccessToast(activity.resources.getString(R.string.toast_include_agps));
                    HistoricalRouteActivity.showRoute(activity);
                } else {
                    activity.includeAgps = false;
                    activity.agpsToggleButton.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.btn_historical_without_agps_location));
                    AppUtils.showSuccessToast(activity.resources.getString(R.string.toast_without_agps));
                    HistoricalRouteActivity.showRoute(activity);
                }

                break;
            case R.id.historical_set_time_dialog_abandon_btn:
                animatorSet.start();
                break;
            // The panel animation starts first, then both labels are set from the current keys,
            // and the route is loaded with those same keys.
            case R.id.historical_set_time_dialog_sure_btn:
                animatorSet.start();

                activity.startTimeShowText.setText(AppUtils.formatTimeKey(activity.startKey));
                activity.endTimeShowText.setText(AppUtils.formatTimeKey(activity.endKey));

                HistoricalRouteActivity.loadRoute(activity, activity.startKey, activity.endKey);
                break;
        }
    }
}
