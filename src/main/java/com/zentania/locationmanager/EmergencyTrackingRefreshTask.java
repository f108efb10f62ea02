package com.zentania.locationmanager;

final class EmergencyTrackingRefreshTask implements Runnable{

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingRefreshTask(MyLocationEmergencyTrackingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// The old list is cleared and then replaced with points converted from infoList before the
		// map is redrawn.
		activity.trackingPoints.clear();
		activity.trackingPoints = MyLocationEmergencyTrackingActivity.convertLocations(activity, activity.infoList);
		MyLocationEmergencyTrackingActivity.showTrackingPoints(activity);
	}
}
