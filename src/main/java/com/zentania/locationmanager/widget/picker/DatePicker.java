package com.zentania.locationmanager.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The platform date picker, read with a 1-based month.
 */
public class DatePicker extends FrameLayout {
	private android.widget.DatePicker picker;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		picker = new android.widget.DatePicker(context);
		addView(picker);
	}

	public int getYear() {
		return picker.getYear();
	}

	/** The month from 1 to 12. */
	public int getMonth() {
		return picker.getMonth() + 1;
	}

	public int getDayOfMonth() {
		return picker.getDayOfMonth();
	}
}
