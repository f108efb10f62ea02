/*
 * Builds and shows an info window for a tapped route marker. It inflates a layout and fills it
 * from three values in the marker's extra-info bundle: a time text, a device state and a location
 * state. The filled view is then turned into a bitmap shown at the marker's position. The window
 * is stored in the activity's infoWindow field, and tapping it runs MarkerInfoWindowClickListener,
 * which hides it again.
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

final class HistoricalRouteMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    /**
     * Package-visible so MarkerInfoWindowClickListener can reach the map through owner.activity.
     */
    final HistoricalRouteActivity activity;

    HistoricalRouteMarkerClickListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // No parent is given because the view is only turned into a bitmap, never added to the
        // window's hierarchy.
        View infoWindowLayout = activity.getLayoutInflater().inflate(R.layout.infowindow_historical_maker, null);

        ImageView deviceElectricQuantityImage = (ImageView) infoWindowLayout.findViewById(R.id.info_window_historical_maker_device_electric_quantity);
        ImageView deviceSportStateImage = (ImageView) infoWindowLayout.findViewById(R.id.info_window_historical_maker_device_sport_state_image);
        TextView deviceLocationStateText = (TextView) infoWindowLayout.findViewById(R.id.info_window_historical_maker_device_location_state);
        TextView addressInfoText = (TextView) infoWindowLayout.findViewById(R.id.info_window_historical_maker_address_info_text);

        // The bundle must hold the time, and both states as Long objects; the casts unbox them to
        // long.
        String time = marker.getExtraInfo().get("com.bigbangtech.locationshoes.location.time").toString();
        long state = (Long) marker.getExtraInfo().get("com.bigbangtech.locationshoes.device.state");
        long locationState = (Long) marker.getExtraInfo().get("com.bigbangtech.locationshoes.location.state");

        addressInfoText.setText(time);
        // Checked in order: moving, static, closed. If none matches, the image keeps whatever the
        // layout gives it.
        if (AppUtils.isDeviceMoving(state)) {
            deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_run));
        } else if (AppUtils.isDeviceStatic(state)) {
            deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_static));
        } else if (AppUtils.isDeviceClosed(state)) {
            deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_device_close));
        }
        // Any state without a GPS fix gets the base-location text.
        if (AppUtils.hasGpsFix(locationState)) {
            deviceLocationStateText.setText(activity.resources.getString(R.string.gps_location_desc));
        } else {
            deviceLocationStateText.setText(activity.resources.getString(R.string.base_location_desc));
        }

        int batteryLevel = AppUtils.batteryLevel(state);
        // Example: levels 7 and up show the normal icon, 3 to 6 the low icon, and anything below
        // 3, including 0 or a negative value, the empty icon.
        if (batteryLevel >= 7) {
            deviceElectricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batterynormal));
        } else if (batteryLevel >= 3) {
            deviceElectricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batterylow));
        } else {
            deviceElectricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.batteryempty));
        }

        InfoWindow.OnInfoWindowClickListener listener = new MarkerInfoWindowClickListener(this, marker);
        LatLng ll = marker.getPosition();
        // fromView captures the view as it is now, so all the fields above must be set before this
        // line.
        activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowLayout), ll, -20, listener);
        activity.baiduMap.showInfoWindow(activity.infoWindow);

        // Returns true to report the marker click as handled.
        return true;
    }
}
