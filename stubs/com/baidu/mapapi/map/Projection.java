// Stand-in for the Baidu map SDK's Projection: a flat projection around the map centre (256-pixel tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final MapStatus status;

	Projection(MapStatus status) {
		this.status = status;
	}

	public LatLng fromScreenLocation(Point point) {
		double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
		return new LatLng(status.target.latitude - (point.y - status.targetScreen.y) * degreesPerPixel,
				status.target.longitude + (point.x - status.targetScreen.x) * degreesPerPixel);
	}
}
