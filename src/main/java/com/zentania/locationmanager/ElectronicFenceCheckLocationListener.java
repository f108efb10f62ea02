/*
 * Takes each location fix, shows it as the user's position on the map, and stores its radius and
 * coordinates in accuracy and lastLocation. The orientation listener and the locate-myself button
 * later read these fields. The first fix also centres the map on the stored fence.
 */
package com.zentania.locationmanager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceCheckLocationListener implements BDLocationListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckLocationListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix, or a map view that is gone, is dropped and leaves lastLocation as it was.
		if (location == null || activity.mapView == null) {
			return;
		}
		// The heading comes from activity.direction, which the orientation listener keeps updated
		// between fixes.
		MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius())
				.direction(activity.direction).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.accuracy = location.getRadius();
		activity.baiduMap.setMyLocationData(locationData);
		activity.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());

		// 首次定位时，移动中心点到围栏位置
		if (activity.autoLocate) {
			// The flag is cleared before the move, so later fixes only update the position dot and
			// never recentre the map.
			activity.autoLocate = false;
			// Stored fence coordinates pass through convertToMapPoint before the map is moved.
			MapStatusUpdate centerAround = MapStatusUpdateFactory.newLatLng(activity.convertToMapPoint(
					new LatLng(activity.fenceInfo.fenceLatitude, activity.fenceInfo.fenceLongitude)));
			activity.baiduMap.animateMapStatus(centerAround);
		}
	}

}
