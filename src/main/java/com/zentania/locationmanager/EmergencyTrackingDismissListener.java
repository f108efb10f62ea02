/*
 * Dismisses its dialog on any button click and keeps no reference to the activity given to its
 * constructor.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class EmergencyTrackingDismissListener implements DialogInterface.OnClickListener {

	EmergencyTrackingDismissListener(MyLocationEmergencyTrackingActivity activity) {

	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
