/*
 * Keeps EmergencyTrackingDialogBuilder.minutes in step with the seek bar and rewrites the time
 * label on each change.
 */
package com.zentania.locationmanager.widget.dialog;

import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

/**
 * 时间变化的监听事件
 */
final class TimeSeekBarListener implements SeekBarListener {

	private EmergencyTrackingDialogBuilder builder;
	private TextView timeText;

	TimeSeekBarListener(EmergencyTrackingDialogBuilder builder, TextView timeText) {
		this.builder = builder;
		this.timeText = timeText;
	}

	@Override
	public final void onProgressChanged(int progress) {
		builder.minutes = progress;
		// Pads to two digits, so progress 5 shows as 05 and progress 12 as 12, matching the format
		// of the initial label.
		String minutes = String.format("%02d", progress);
		timeText.setText(builder.resources.getString(R.string.current_set_time) + minutes + builder.resources.getString(R.string.min));
	}
}
