/*
 * Dismisses the dialog on any button click, and the EmergencyTrackingHandler passed in is ignored.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class EmergencyOverSecondDialogListener implements DialogInterface.OnClickListener {

	EmergencyOverSecondDialogListener(EmergencyTrackingHandler emergencyTrackingHandler) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
