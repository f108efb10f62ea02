package com.zentania.locationmanager;

import com.baidu.mapapi.map.MyLocationData;
import com.zentania.locationmanager.sensor.OrientationListener;

final class ElectronicFenceCheckOrientationListener implements OrientationListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckOrientationListener(ElectronicFenceCheckActivity eaa) {
		this.activity = eaa;
	}

	@Override
	public final void onOrientationChanged(float value) {
		// The heading is truncated to whole degrees and stored so the location listener reuses it.
		activity.spareIndex = (int) value;
		// Nothing is drawn until a first fix has set lastLocation.
		if (activity.lastLocation != null) {
			// mapScale holds the accuracy radius of the last fix, as set by the location listener.
			MyLocationData locationData = new MyLocationData.Builder().accuracy(activity.mapScale)
					.direction(activity.spareIndex).latitude(activity.lastLocation.latitude)
					.longitude(activity.lastLocation.longitude).build();
			activity.baiduMap.setMyLocationData(locationData);
		}
	}

}
