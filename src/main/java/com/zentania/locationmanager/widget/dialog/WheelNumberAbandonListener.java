/*
 * Forwards the abandon button click to the builder's abandonListener with this dialog and
 * BUTTON_NEGATIVE. Nothing is dismissed here, so that listener decides whether to close the
 * dialog. abandonListener is read from the builder at click time.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the abandon button to the builder's abandonListener with this dialog.
 */
final class WheelNumberAbandonListener implements View.OnClickListener {
	private WheelNumberPickerDialogBuilder builder;
	private ThemedDialog dialog;

	WheelNumberAbandonListener(WheelNumberPickerDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.abandonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
