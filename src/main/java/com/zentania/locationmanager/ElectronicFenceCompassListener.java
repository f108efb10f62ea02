/*
 * Feeds compass heading changes into the fence screen's map, so the my-location indicator turns
 * with the phone.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.MyLocationData;
import com.zentania.locationmanager.sensor.OrientationListener;

final class ElectronicFenceCompassListener implements OrientationListener {
	/** 操作Activity **/
	private ElectronicFenceAddActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	ElectronicFenceCompassListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOrientationChanged(float x) {
		// 每次方向改变，重新给地图设置定位数据，用上一次的经纬度、精度、最新的方向
		activity.direction = (int) x;
		// Before the first location fix only the heading is stored. The location listener picks it
		// up from activity.direction when the next fix arrives.
		if (activity.lastLocation != null) {
			MyLocationData locData = new MyLocationData.Builder().accuracy(activity.accuracy).direction(activity.direction)
					.latitude(activity.lastLocation.latitude).longitude(activity.lastLocation.longitude).build();
			activity.baiduMap.setMyLocationData(locData);
		}
	}
}
