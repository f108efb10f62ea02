package com.zentania.locationmanager.widget.customseekbar;

/**
 * Gets every progress value of a DefaultDiscreteSeekBar.
 */
public interface SeekBarListener {
	void onProgressChanged(int progress);
}
