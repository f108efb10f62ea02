package com.zentania.locationmanager.widget.calendarview;

import java.util.Date;

/**
 * Gets the selected range (in single mode both ends are the tapped day) and the tapped day.
 */
public interface CalendarSelectListener {
	void onDateSelected(Date rangeStart, Date rangeEnd, Date tapped);
}
