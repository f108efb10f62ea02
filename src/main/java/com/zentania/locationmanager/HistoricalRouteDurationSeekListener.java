/*
 * Turns the duration seek bar's progress into an hours-and-minutes label and refreshes the end key
 * after each change.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

final class HistoricalRouteDurationSeekListener implements SeekBarListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteDurationSeekListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // The raw progress is stored before the division below, so 2500 is kept as 2500, not 25.
        activity.continueMinutes = progress;

        // one step is five minutes, twelve steps make an hour
        progress /= 100;
        // Example: 2500 gives 25 steps, so 2 hours and 1 × 5 = 5 minutes; 1100 gives 11 steps, so
        // 0 hours and 55 minutes.
        int hours = progress / 12;
        int minutes = progress % 12 * 5;

        // Under an hour only the minutes part is shown, without an hour part.
        if (hours == 0) {
            activity.continueTimeText.setText(HistoricalRouteActivity.formatNumber(activity, activity.timeConverter.convert(minutes)) + activity.resources.getString(R.string.minute));
        } else {
            activity.continueTimeText.setText(HistoricalRouteActivity.formatNumber(activity, activity.timeConverter.convert(hours)) + activity.resources.getString(R.string.hour) + HistoricalRouteActivity.formatNumber(activity, activity.timeConverter.convert(minutes)) + activity.resources.getString(R.string.minute));
        }

        activity.updateEndKey();
    }
}
