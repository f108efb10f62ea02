package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * Closes the picker and asks the screen to pick the head picture from the gallery.
 */
final class HeadLocalDataListener implements View.OnClickListener {

	private ChoiceImageDialogBuilder builder;
	private ThemedDialog dialog;

	HeadLocalDataListener(ChoiceImageDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		builder.context.sendBroadcast(new Intent("set_head_by_local_data"));
	}
}
