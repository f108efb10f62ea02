package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * Closes the picker and asks the screen to take the head picture with the camera.
 */
final class HeadCameraListener implements View.OnClickListener {

	private ChoiceImageDialogBuilder builder;
	private ThemedDialog dialog;

	HeadCameraListener(ChoiceImageDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		builder.context.sendBroadcast(new Intent("set_head_by_camera"));
	}
}
