/*
 * Turns the start-time seek bar's progress into an hour-and-minute label and refreshes both route
 * keys.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

final class HistoricalRouteSeekListener implements SeekBarListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteSeekListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // The raw progress is stored before the division below.
        activity.startMinutes = progress;

        // one step is five minutes, twelve steps make an hour
        progress /= 100;
        // Example: 2500 gives 25 steps, so hour 2 and minute 5, each passed through timeConverter
        // and formatNumber.
        int hours = progress / 12;
        int minutes = progress % 12 * 5;

        activity.startTimeText.setText(HistoricalRouteActivity.formatNumber(activity, activity.timeConverter.convert(hours)) + ":" + HistoricalRouteActivity.formatNumber(activity, activity.timeConverter.convert(minutes)));
        // Unlike the duration bar, which refreshes only the end key, this bar refreshes both keys,
        // the start key first.
        activity.updateStartKey();
        activity.updateEndKey();
    }
}
