/*
 * Dialog whose style is fixed to R.style.CustomEditDialog, whatever theme argument is passed.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

/**
 * 自定义Dialog
 */
public final class EditDialog extends Dialog {

	public EditDialog(Context context, int theme) {
		super(context, R.style.CustomEditDialog);
	}

}
