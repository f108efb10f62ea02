/*
 * Closes any open info window when bare map is tapped. Point-of-interest taps are left unhandled:
 * the method returns false and does nothing else.
 */
package com.zentania.locationmanager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class HistoricalRouteMapClickListener implements BaiduMap.OnMapClickListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteMapClickListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng point) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public final boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
