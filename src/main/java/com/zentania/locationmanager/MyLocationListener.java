package com.zentania.locationmanager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

final class MyLocationListener implements BDLocationListener {

    private HomeActivity activity;

    MyLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {

        // Fixes that arrive while the map view is absent are dropped.
        if (location == null || activity.mapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(activity.direction)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.accuracy = location.getRadius();
        activity.baiduMap.setMyLocationData(locData);
        // firstLatLng always holds the latest fix, and the locate-me controls recentre on it.
        activity.firstLatLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        // mapReady lets only the first fix after it is set pan the camera. It is cleared at once,
        // so later fixes move the dot but not the view.
        if (activity.mapReady) {
            activity.mapReady = false;
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                    .newLatLng(activity.firstLatLng);
            activity.baiduMap.animateMapStatus(statusUpdate);
        }
    }
}
