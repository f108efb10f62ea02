package com.zentania.locationmanager.widget.togglenButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * An on/off switch flipped by a tap.
 */
public class CustomToggleButton extends ToggleButton {

	public CustomToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setToggleOn(boolean on) {
		setChecked(on);
	}
}
