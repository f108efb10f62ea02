/*
 * Handles a tap on a route marker's info window. It sets the marker to the position it already
 * has, then hides the map's info window through the marker listener's activity.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

final class MarkerInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    private HistoricalRouteMarkerClickListener owner;
    private Marker marker;

    MarkerInfoWindowClickListener(HistoricalRouteMarkerClickListener owner, Marker marker) {
        this.owner = owner;
        this.marker = marker;
    }

    @Override
    public final void onInfoWindowClick() {
        LatLng ll = marker.getPosition();
        marker.setPosition(ll);
        owner.activity.baiduMap.hideInfoWindow();
    }
}
