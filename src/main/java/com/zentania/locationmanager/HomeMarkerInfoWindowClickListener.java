/*
 * Handles a tap on the home marker's info window. It reaches the map activity through the owning
 * marker listener, so it shares that activity's spotMarker and baiduMap.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

final class HomeMarkerInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    private HomeMarkerClickListener owner;

    HomeMarkerInfoWindowClickListener(HomeMarkerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick() {
        // spotMarker is set back to its own position, then the window closes.
        LatLng spotLatlng = owner.activity.spotMarker.getPosition();
        owner.activity.spotMarker.setPosition(spotLatlng);
        // The window is hidden after the marker update, so the marker stays on the map without its
        // window.
        owner.activity.baiduMap.hideInfoWindow();
    }
}
