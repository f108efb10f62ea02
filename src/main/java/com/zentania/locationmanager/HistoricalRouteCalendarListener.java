package com.zentania.locationmanager;

import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.widget.calendarview.CalendarSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

final class HistoricalRouteCalendarListener implements CalendarSelectListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteCalendarListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(Date date, Date date2, Date currentDate) {
        // In single-date mode, todayDate and tomorrowDate are set as yyyyMMdd and both route keys are
        // rebuilt. Range mode only shows a toast with the two dates.
        if (!activity.calendarView.isRangeMode()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            activity.todayDate = sdf.format(currentDate);
            activity.tomorrowDate = sdf.format(AppUtils.addDays(currentDate, 1));

            // The keys are rebuilt only after both date strings are set.
            activity.updateStartKey();
            activity.updateEndKey();
        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.dateFormat.format(date) + activity.resources.getString(R.string.to) + activity.dateFormat.format(date2), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
