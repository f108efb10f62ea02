/*
 * Builds an info window for a tapped marker from the stored last location of the chosen device. It
 * fills in the address, the formatted time, a motion-state icon, the location method, and a
 * battery icon with a percentage. Every field comes from the LastLocation record and its status
 * value, decoded through AppUtils. The window is shown only when the tapped marker is the
 * activity's spotMarker.
 */
package com.zentania.locationmanager;

import android.graphics.BitmapFactory;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;

final class HomeMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final HomeActivity activity;

    HomeMarkerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A fresh view is inflated on every tap and turned into a bitmap below, so the window
        // shows data read at tap time.
        View rootView = activity.getLayoutInflater().inflate(R.layout.infowindow_home_maker, null);
        ImageView electricQuantityImage = (ImageView) rootView.findViewById(R.id.info_window_home_maker_device_electric_quantity);
        ImageView sportStateImage = (ImageView) rootView.findViewById(R.id.info_window_home_maker_device_sport_state_image);
        TextView electricQuantityText = (TextView) rootView.findViewById(R.id.info_window_home_maker_device_electric_quantity_value);
        TextView locationWayText = (TextView) rootView.findViewById(R.id.info_window_home_maker_device_location_state);
        TextView addressInformText = (TextView) rootView.findViewById(R.id.info_window_home_maker_address_info_text);
        TextView timeInformText = (TextView) rootView.findViewById(R.id.info_window_home_maker_time_info_text);
        int choiceDeviceId = ProjectApplication.getInstance().getChoiceDeviceId();
        // The record is looked up by the id of the currently chosen device, not from the marker
        // itself.
        LastLocation lastLocation = DeviceLastLocationDao.getLastLocation(activity.context, choiceDeviceId);
        addressInformText.setText(lastLocation.address);
        timeInformText.setText(AppUtils.formatServerTime(lastLocation.dateTime));
        boolean statusValid = AppUtils.isStatusKnown(lastLocation.status);
        // When the status is known, closed, static and moving are checked in that order and the
        // first match sets the icon. If none matches, the layout's default image stays.
        if (statusValid) {
            boolean stateFlag = AppUtils.isDeviceClosed(lastLocation.status);
            if (stateFlag) {
                sportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_device_close));
            } else {
                stateFlag = AppUtils.isDeviceStatic(lastLocation.status);
                if (stateFlag) {
                    sportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_static));
                } else {
                    stateFlag = AppUtils.isDeviceMoving(lastLocation.status);
                    if (stateFlag) {
                        sportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_run));
                    }
                }
            }
            // A GPS fix shows the GPS description; otherwise the base_location_desc text is shown.
            stateFlag = AppUtils.hasGpsFix(lastLocation.status);
            if (stateFlag) {
                locationWayText.setText(activity.resources.getString(R.string.gps_location_desc));
            } else {
                locationWayText.setText(activity.resources.getString(R.string.base_location_desc));
            }
        } else {
            // Without a known status, the location method falls back on the valid field: 1 means
            // GPS, any other value the base_location_desc text.
            if (lastLocation.valid == 1) {
                locationWayText.setText(activity.resources.getString(R.string.gps_location_desc));
            } else {
                locationWayText.setText(activity.resources.getString(R.string.base_location_desc));
            }
        }
        // Level 7 or more is normal and 3 to 6 is low; anything below 3, negatives included, is
        // empty.
        int batteryLevel = AppUtils.batteryLevel(lastLocation.status);
        if (batteryLevel >= 7) {
            electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batterynormal));
        } else if (batteryLevel >= 3) {
            electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batterylow));
        } else {
            electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batteryempty));
        }
        // The text shows the level times ten, so level 7 reads "70".
        electricQuantityText.setText(String.valueOf(AppUtils.batteryLevel(lastLocation.status) * 10));
        if (marker == activity.spotMarker) {
            InfoWindow.OnInfoWindowClickListener listener = new HomeMarkerInfoWindowClickListener(this);
            LatLng ll = marker.getPosition();
            // The -20 is passed as the InfoWindow's offset from the marker position.
            activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(rootView), ll, -20, listener);
            activity.baiduMap.showInfoWindow(activity.infoWindow);
        }
        // Returns true for every marker, so the click counts as handled even when no window opens.
        return true;
    }
}
