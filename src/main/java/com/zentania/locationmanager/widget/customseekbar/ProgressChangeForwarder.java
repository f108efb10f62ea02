package com.zentania.locationmanager.widget.customseekbar;

import android.widget.SeekBar;

/**
 * Hands each progress change, by the user or by setProgress, to the SeekBarListener.
 */
final class ProgressChangeForwarder implements SeekBar.OnSeekBarChangeListener {
	private SeekBarListener listener;

	ProgressChangeForwarder(SeekBarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		listener.onProgressChanged(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
