/*
 * Closes any open info window when the map itself is tapped. POI taps return false and do nothing
 * else.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class EmergencyTrackingMapClickListener implements BaiduMap.OnMapClickListener {

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingMapClickListener(MyLocationEmergencyTrackingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onMapClick(LatLng point) {
		activity.baiduMap.hideInfoWindow();
	}

	@Override
	public final boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
}
