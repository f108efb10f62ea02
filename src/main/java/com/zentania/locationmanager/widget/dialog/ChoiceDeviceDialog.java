/*
 * Device-choice Dialog whose style is fixed to R.style.CustomDialog, whatever theme argument is
 * passed.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

/**
 *  选择设备
 */
public final class ChoiceDeviceDialog extends Dialog {

	public ChoiceDeviceDialog(Context context, int theme) {
		super(context, R.style.CustomDialog);
	}

}
