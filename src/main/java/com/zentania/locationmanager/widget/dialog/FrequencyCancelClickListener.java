/*
 * Forwards a click on the local-frequency cancel button to the builder's cancelListener with
 * BUTTON_NEGATIVE. The dialog stays open unless that listener dismisses it.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 本地频率设置的取消监听事件
 */
final class FrequencyCancelClickListener implements View.OnClickListener {

	private LocalFrequencyDialogBuilder builder;
	private LocalFrequencyDialog dialog;

	FrequencyCancelClickListener(LocalFrequencyDialogBuilder builder, LocalFrequencyDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
