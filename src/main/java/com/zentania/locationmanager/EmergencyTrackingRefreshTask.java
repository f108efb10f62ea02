package com.zentania.locationmanager;

final class EmergencyTrackingRefreshTask implements Runnable{

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingRefreshTask(MyLocationEmergencyTrackingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// The old list is cleared and then replaced with markers fetched for trackerIds before the
		// map is redrawn.
		activity.markers.clear();
		activity.markers = activity.getHistoricalMarkers(activity.trackerIds);
		activity.drawHistoricalMarkers();
	}
}
