/*
 * Moves the fence centre to the map's target point whenever a touch lifts, then reverse-geocodes
 * that point and redraws the fence around it.
 */
package com.zentania.locationmanager;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceMapTouchListener implements BaiduMap.OnMapTouchListener {

	private ElectronicFenceAddActivity activity;

	ElectronicFenceMapTouchListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent arg0) {
		switch (arg0.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				// The centre is read from the map status's target screen point, not from the
				// finger position, so the fence follows where the map ends up.
				Point point = activity.baiduMap.getMapStatus().targetScreen;
				LatLng latLng = activity.baiduMap.getProjection().fromScreenLocation(point);
				activity.fenceCenter = new LatLng(latLng.latitude, latLng.longitude);
				activity.requestReverseGeoCode(activity.fenceCenter);
				activity.redrawFence(activity.fenceCenter);
				break;
		}
	}

}
