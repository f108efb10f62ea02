/*
 * A plain Dialog subclass for the date picker builder, constructed with the CustomEditDialog style
 * from the app's resources.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

public final class DatePickerDialog extends Dialog {

	public DatePickerDialog(Context context, int theme) {
		super(context, R.style.CustomEditDialog);
	}

}
