/*
 * Draws a month as a 6×7 grid of TextViews and tracks a selected day or day range. setCalendarData
 * and the month-step methods move the shown month and redraw it through showMonth. A cell tap
 * reaches selectDate through CalendarCellClickListener, which updates the range, redraws, and
 * reports to the listener once the range has both ends.
 */
package com.zentania.locationmanager.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month of days in six rows of seven, Sunday first. A tap selects a day; in range mode the
 * second tap ends the range.
 */
public class CalendarView extends LinearLayout {
	/**
	 * Kept at midnight on day 1 of the shown month, so adding months never skips one and cell
	 * dates compare cleanly.
	 */
	private Calendar month = Calendar.getInstance();
	/**
	 * Row-major: the cell at row r, column c sits at index r*7+c.
	 */
	private TextView[] cells = new TextView[42];
	private boolean selectMore;
	/**
	 * Null until the first tap; in range mode a null rangeEnd means the second tap is still
	 * awaited.
	 */
	private Date rangeStart;
	private Date rangeEnd;
	private CalendarSelectListener listener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		for (int row = 0; row < 6; row++) {
			LinearLayout week = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setPadding(0, padding, 0, padding);
				cell.setOnClickListener(new CalendarCellClickListener(this));
				// Zero width with weight 1 splits each week row into seven equal columns.
				week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				cells[row * 7 + col] = cell;
			}
			addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		setCalendarData(new Date());
	}

	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	public boolean isRangeMode() {
		return selectMore;
	}

	/** Shows the month of the given date. */
	public void setCalendarData(Date date) {
		month.setTime(date);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		showMonth();
	}

	/** The shown month as "yyyy-M". */
	public String getYearAndmonth() {
		// MONTH is zero-based, hence +1; there is no zero padding, so month index 2 gives "-3".
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	/** Goes back one month and returns it as "yyyy-M". */
	public String showPreviousMonth() {
		month.add(Calendar.MONTH, -1);
		showMonth();
		return getYearAndmonth();
	}

	/** Goes forward one month and returns it as "yyyy-M". */
	public String showNextMonth() {
		month.add(Calendar.MONTH, 1);
		showMonth();
		return getYearAndmonth();
	}

	public void setOnItemClickListener(CalendarSelectListener listener) {
		this.listener = listener;
	}

	void selectDate(Date date) {
		// Second tap of a range: the ends are ordered so start is never after end, e.g. start on
		// day 10 and tap day 4 gives 4 to 10.
		if (selectMore && rangeStart != null && rangeEnd == null) {
			rangeEnd = date.before(rangeStart) ? rangeStart : date;
			rangeStart = date.before(rangeStart) ? date : rangeStart;
		} else {
			// A new selection: single mode closes it at once on the same day, and range mode
			// leaves the end open.
			rangeStart = date;
			rangeEnd = selectMore ? null : date;
		}
		showMonth();
		// The first tap in range mode reports nothing; only a closed range is reported.
		if (listener != null && rangeEnd != null) {
			listener.onDateSelected(rangeStart, rangeEnd, date);
		}
	}

	private void showMonth() {
		Calendar day = (Calendar) month.clone();
		// Steps back to the Sunday on or before day 1, e.g. a first day on Wednesday (DAY_OF_WEEK
		// 4) moves 1−4 = −3 days; 42 cells then cover any month.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		for (TextView cell : cells) {
			boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
			Date date = day.getTime();
			// Inclusive range test on in-month cells only; with the end still open, only the start
			// day is highlighted.
			boolean selected = inMonth && rangeStart != null && !date.before(rangeStart)
					&& !date.after(rangeEnd == null ? rangeStart : rangeEnd);
			cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
			// A null tag marks a cell outside the month, which the click listener ignores.
			cell.setTag(inMonth ? date : null);
			cell.setBackgroundColor(selected ? Color.rgb(0x3F, 0x9F, 0xE0) : Color.TRANSPARENT);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}
}
