/*
 * Closes the map's info window when it is tapped. The marker is set back to its own position, so
 * it stays where it was.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

final class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	private Marker marker;
	private HistoricalMarkerClickListener parent;

	InfoWindowClickListener(HistoricalMarkerClickListener parent, Marker marker) {
		this.parent = parent;
		this.marker = marker;
	}

	@Override
	public final void onInfoWindowClick() {
		LatLng ll = marker.getPosition();
		marker.setPosition(ll);
		parent.activity.baiduMap.hideInfoWindow();
	}
}
