/*
 * Plain Dialog subclass whose constructor passes the CustomDialog style resource to Dialog.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

public class ThemedDialog extends Dialog {
	public ThemedDialog(Context context, int theme) {
		super(context, R.style.CustomDialog); // Default theme
	}
}
