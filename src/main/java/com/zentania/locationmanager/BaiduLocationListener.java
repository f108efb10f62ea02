/*
 * Stores each non-null fix from the Baidu location SDK as the activity's lastLocation, built from
 * its latitude and longitude; a null fix leaves the previous value in place.
 */
package com.zentania.locationmanager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

final class BaiduLocationListener implements BDLocationListener {
    private SearchScanningActivity activity;

    BaiduLocationListener(SearchScanningActivity activity) {
        this.activity = activity;
    }

    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            this.activity.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
        }

    }
}
