/*
 * Map click listener that closes any open info window on a plain map tap and leaves POI taps
 * unhandled.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class HomeMapClickListener implements BaiduMap.OnMapClickListener {

    private HomeActivity activity;

    HomeMapClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false reports the POI tap as not handled here.
        return false;
    }
}
