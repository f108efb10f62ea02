/*
 * Dismisses the dialog on any button click and keeps nothing from the handler passed to its
 * constructor.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

/**
 * 连续获取紧急位置时间超过
 *
 */
final class EmergencyOverDialogListener implements DialogInterface.OnClickListener {

	EmergencyOverDialogListener(EmergencyTrackingHandler emergencyTrackingHandler) {

	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
