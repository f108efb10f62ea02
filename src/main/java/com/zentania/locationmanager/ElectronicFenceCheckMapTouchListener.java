/*
 * When a touch on the map ends, takes the coordinate under the map's target screen point as the
 * new fence centre. It then reverse geocodes that point and redraws the fence there.
 */
package com.zentania.locationmanager;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceCheckMapTouchListener implements BaiduMap.OnMapTouchListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckMapTouchListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		// Masking strips the pointer index bits. Only a plain ACTION_UP acts; ACTION_POINTER_UP
		// and every other action are ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			// 抬起时取地图中心点
			Point point = activity.baiduMap.getMapStatus().targetScreen;
			LatLng latLng = activity.baiduMap.getProjection().fromScreenLocation(point);
			activity.fenceCenter = new LatLng(latLng.latitude, latLng.longitude);
			activity.requestReverseGeoCode(activity.fenceCenter);
			activity.redrawFence(activity.fenceCenter);
			break;

		default:
			break;
		}
	}

}
