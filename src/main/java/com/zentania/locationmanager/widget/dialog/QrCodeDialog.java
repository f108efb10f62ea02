/*
 * A Dialog subclass for QrCodeDialogBuilder, constructed with the CustomDialog style from the
 * app's resources.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

public final class QrCodeDialog extends Dialog{

	public QrCodeDialog(Context context, int theme) {
		super(context, R.style.CustomDialog);
	}

}
