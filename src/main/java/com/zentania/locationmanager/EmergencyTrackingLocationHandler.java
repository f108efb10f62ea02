package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

/**
 * 紧急追踪 - 实时位置点获取Handler
 *
 */
final class EmergencyTrackingLocationHandler extends Handler {

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingLocationHandler(MyLocationEmergencyTrackingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

			case 1:
				// Message 1 applies the location only while dataReady is true. Otherwise it is
				// dropped.
				if (activity.dataReady) {
					MyLocationEmergencyTrackingActivity.queryTrackingHistory(activity, activity.lastTimestamp, activity.endTime);
				}
				break;
		}
	}

}
