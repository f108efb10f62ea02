package com.zentania.locationmanager;

import com.baidu.mapapi.map.MyLocationData;
import com.zentania.locationmanager.sensor.OrientationListener;

/**
 * Feeds compass heading into the map's own-location marker.
 */
final class CompassUpdateListener implements OrientationListener {

    private HomeActivity activity;

    CompassUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(float angle) {
        // The angle is truncated toward zero, e.g. 123.9 becomes 123.
        activity.direction = (int) angle;
        // Nothing reaches the map until a first position is known.
        if (activity.firstLatLng != null) {
            MyLocationData locationData = new MyLocationData.Builder().accuracy(activity.accuracy).direction(activity.direction).latitude(activity.firstLatLng.latitude).longitude(activity.firstLatLng.longitude).build();
            activity.baiduMap.setMyLocationData(locationData);
        }
    }
}
