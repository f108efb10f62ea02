/*
 * Handles clicks on the emergency tracking screen. Only the back button reacts, by finishing the
 * activity, and any other view id is ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

final class EmergencyTrackingClickListener implements View.OnClickListener {

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingClickListener(MyLocationEmergencyTrackingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.emergency_tracking_back_btn:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
