/*
 * Moves the calendar forward one month and writes its year and month into the header. They come
 * from the first two dash-separated parts of the string that showNextMonth returns, so that string
 * must contain at least one dash.
 */
package com.zentania.locationmanager;

import android.view.View;

final class HistoricalRouteNextMonthClickListener implements View.OnClickListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteNextMonthClickListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String date = activity.calendarView.showNextMonth();
        String[] array = date.split("-");
        activity.calendarCenterText.setText(array[0] + activity.resources.getString(R.string.year) + array[1] + activity.resources.getString(R.string.month));
    }
}
