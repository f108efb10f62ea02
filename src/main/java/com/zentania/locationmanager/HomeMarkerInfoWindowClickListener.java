package com.zentania.locationmanager;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

final class HomeMarkerInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

    private HomeMarkerClickListener marker;

    HomeMarkerInfoWindowClickListener(HomeMarkerClickListener marker) {
        this.marker = marker;
    }

    @Override
    public void onInfoWindowClick() {
        // spotMarker is set back to its own position, then the window closes.
        LatLng spotLatlng = marker.activity.spotMarker.getPosition();
        marker.activity.spotMarker.setPosition(spotLatlng);
        marker.activity.baiduMap.hideInfoWindow();
    }
}
