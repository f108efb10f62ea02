package com.zentania.locationmanager.widget.customseekbar;

/**
 * Maps a seek bar value to the value shown.
 */
public abstract class SeekBarMapper {
	public abstract int convert(int value);
}
