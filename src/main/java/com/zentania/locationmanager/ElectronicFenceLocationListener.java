package com.zentania.locationmanager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceLocationListener implements BDLocationListener {
	/** 操作Activity **/
	private ElectronicFenceAddActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	ElectronicFenceLocationListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation bdLocation) {
		// map view 销毁后不在处理新接收的位置
		if ((bdLocation == null) || (activity.mapView == null)) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(activity.direction)
				.latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

		// The fix radius is kept as accuracy so the compass listener redraws with the same
		// accuracy.
		activity.accuracy = bdLocation.getRadius();
		activity.baiduMap.setMyLocationData(locData);
		// Saved for the compass redraw and the my-location button.
		activity.lastLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
	}
}
