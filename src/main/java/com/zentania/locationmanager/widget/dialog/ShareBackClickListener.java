package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the back button to the builder's backListener with this dialog.
 */
final class ShareBackClickListener implements View.OnClickListener {
	private ShareDialogBuilder builder;
	private ThemedDialog dialog;

	ShareBackClickListener(ShareDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.backListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
