/*
 * Forwards a click on the back button of the image device-choice dialog to the builder's negative
 * listener with BUTTON_NEGATIVE. It does not dismiss the dialog itself.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 选择设备的返回事件监听
 */
final class ImageChoiceDeviceCancelClickListener implements View.OnClickListener {

	private ImageChoiceDeviceDialogBuilder builder;
	private ImageChoiceDeviceDialog dialog;

	ImageChoiceDeviceCancelClickListener(ImageChoiceDeviceDialogBuilder builder, ImageChoiceDeviceDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
