/*
 * Forwards the abandon button click to the builder's negativeListener with this dialog and
 * BUTTON_NEGATIVE. The dialog is not dismissed here, so closing it is left to that listener.
 * negativeListener is read from the builder at click time.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the abandon button to the builder's negativeListener with this dialog.
 */
final class HeadPickerCancelListener implements View.OnClickListener {

	private ChoiceImageDialogBuilder builder;
	private ThemedDialog dialog;

	HeadPickerCancelListener(ChoiceImageDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
