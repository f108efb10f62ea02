package com.zentania.locationmanager.widget.customseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar in whole steps; its range comes from the layout (android:max).
 */
public class DefaultDiscreteSeekBar extends SeekBar {

	public DefaultDiscreteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnProgressChangeListener(SeekBarListener listener) {
		setOnSeekBarChangeListener(new ProgressChangeForwarder(listener));
	}
}
