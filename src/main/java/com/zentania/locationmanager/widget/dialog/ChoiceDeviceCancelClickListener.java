/*
 * Forwards a click on the choice dialog's back button to the builder's negative listener, passing
 * the dialog and BUTTON_NEGATIVE. It does not dismiss the dialog itself.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 选择设备的返回事件监听
 */
final class ChoiceDeviceCancelClickListener implements View.OnClickListener {
	
	private ChoiceDeviceDialogBuilder builder;
	private ChoiceDeviceDialog dialog;

	ChoiceDeviceCancelClickListener(ChoiceDeviceDialogBuilder builder, ChoiceDeviceDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
