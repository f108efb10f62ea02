/*
 * Emergency-tracking Dialog whose style is fixed to R.style.CustomDialog, ignoring the theme
 * argument.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentania.locationmanager.R;

/**
 * 发送紧急跟踪命令的Dialog
 */
public final class EmergencyTrackingDialog extends Dialog {

	public EmergencyTrackingDialog(Context context, int theme) {
		super(context, R.style.CustomDialog);
	}
}
