package com.zentania.locationmanager.widget.calendarview;

import android.view.View;

import java.util.Date;

/**
 * Selects the day a cell shows; cells outside the month carry no day.
 */
final class CalendarCellClickListener implements View.OnClickListener {
	private CalendarView calendarView;

	CalendarCellClickListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			calendarView.selectDate((Date) v.getTag());
		}
	}
}
