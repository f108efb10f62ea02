/*
 * A Dialog subclass that passes the given theme straight to the platform Dialog constructor.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public final class EditChoiceDialog extends Dialog {
	
	public EditChoiceDialog(Context context, int theme) {
		super(context, theme);
	}
	
}
