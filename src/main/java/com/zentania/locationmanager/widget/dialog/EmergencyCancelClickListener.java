/*
 * Forwards a click on the emergency-tracking abandon button to the builder's negative listener
 * with BUTTON_NEGATIVE. Dismissing the dialog is left to that listener.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 紧急跟踪取消监听事件
 */
final class EmergencyCancelClickListener implements View.OnClickListener {

	private EmergencyTrackingDialogBuilder builder;
	private EmergencyTrackingDialog dialog;

	EmergencyCancelClickListener(EmergencyTrackingDialogBuilder builder, EmergencyTrackingDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
