/*
 * Forwards a tap on the image dialog's layout to the builder's clickListener, passing the dialog;
 * the field is read at tap time and the dialog is not dismissed here.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class QrCodeClickListener implements View.OnClickListener {
	private QrCodeDialogBuilder builder;
	private QrCodeDialog dialog;
	
	QrCodeClickListener(QrCodeDialogBuilder builder, QrCodeDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.builder.clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
