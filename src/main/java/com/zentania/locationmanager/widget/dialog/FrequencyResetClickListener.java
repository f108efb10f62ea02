/*
 * On confirm, closes the local-frequency dialog and broadcasts the reset_device_local_frequency
 * action.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * 本地频率更改的确定监听事件
 */
final class FrequencyResetClickListener implements View.OnClickListener {

	private LocalFrequencyDialogBuilder builder;
	private LocalFrequencyDialog dialog;

	FrequencyResetClickListener(LocalFrequencyDialogBuilder builder, LocalFrequencyDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent();
		// frequency is multiplied by 60 before sending, so a frequency of 5 goes out as 300.
		intent.putExtra("frequencyValue", builder.frequency * 60);
		intent.setAction("reset_device_local_frequency");
		builder.context.sendBroadcast(intent);
	}
}
