/*
 * Stores each compass reading as an int in activity.direction and re-sends the last fix with that
 * heading, so the location arrow turns between fixes.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.MyLocationData;
import com.zentania.locationmanager.sensor.OrientationListener;

final class ElectronicFenceCheckOrientationListener implements OrientationListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckOrientationListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOrientationChanged(float value) {
		// The cast drops the fraction, so 123.9 becomes 123.
		activity.direction = (int) value;
		// Before the first fix arrives, only direction is stored.
		if (activity.lastLocation != null) {
			// accuracy holds the radius of the last fix, as set by the location listener.
			MyLocationData locationData = new MyLocationData.Builder().accuracy(activity.accuracy)
					.direction(activity.direction).latitude(activity.lastLocation.latitude)
					.longitude(activity.lastLocation.longitude).build();
			activity.baiduMap.setMyLocationData(locationData);
		}
	}

}
