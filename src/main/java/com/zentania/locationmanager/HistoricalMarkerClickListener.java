/*
 * Builds and shows an info window for a tapped map marker from the location time, device state and
 * location state carried in the marker's extra-info bundle. The device state long drives both the
 * motion icon and the battery icon through AppUtils, and the location state picks the GPS or
 * base-location text. The window is kept in activity.infoWindow and shown on activity.baiduMap,
 * and an InfoWindowClickListener closes it when tapped.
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

final class HistoricalMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final MyLocationEmergencyTrackingActivity activity;

	HistoricalMarkerClickListener(MyLocationEmergencyTrackingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// generate infowindow
		View infoWindowView = activity.getLayoutInflater().inflate(R.layout.infowindow_historical_maker, null);

		ImageView deviceElectricQuantity = (ImageView) infoWindowView.findViewById(R.id.info_window_historical_maker_device_electric_quantity);
		ImageView deviceSportStateImage = (ImageView) infoWindowView.findViewById(R.id.info_window_historical_maker_device_sport_state_image);
		TextView deviceLocationState = (TextView) infoWindowView.findViewById(R.id.info_window_historical_maker_device_location_state);
		TextView addressInfo = (TextView) infoWindowView.findViewById(R.id.info_window_historical_maker_address_info_text);

		// All three extra-info keys must be present. The time is read with toString and the two
		// states are unboxed from Long, so a marker created without them cannot be shown here.
		String locationTime = marker.getExtraInfo().get("com.bigbangtech.locationshoes.location.time").toString();
		long dataDeviceState = (Long) marker.getExtraInfo().get("com.bigbangtech.locationshoes.device.state");
		long dataLocationState = (Long) marker.getExtraInfo().get("com.bigbangtech.locationshoes.location.state");

		addressInfo.setText(locationTime);
		// The motion checks run in the order moving, static, closed. If none matches, the image
		// view is left unchanged.
		if (AppUtils.isDeviceMoving(dataDeviceState)) {
			deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_run));
		} else if (AppUtils.isDeviceStatic(dataDeviceState)) {
			deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_static));
		} else if (AppUtils.isDeviceClosed(dataDeviceState)) {
			deviceSportStateImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources, R.drawable.state_device_close));
		}
		// Any location state without a GPS fix is labelled as a base location.
		if (AppUtils.hasGpsFix(dataLocationState)) {
			deviceLocationState.setText(activity.resources.getString(R.string.gps_location_desc));
		}
		else{
			deviceLocationState.setText(activity.resources.getString(R.string.base_location_desc));
		}
		// AppUtils.batteryLevel of the device state picks the battery icon: 7 or more gives normal, at least 3 but
		// under 7 gives low, and anything below 3 gives empty.
		if (AppUtils.batteryLevel(dataDeviceState) >= 7) {
			deviceElectricQuantity.setImageBitmap(BitmapFactory.decodeResource(activity.resources,
					R.drawable.batterynormal));
		} else if (AppUtils.batteryLevel(dataDeviceState) >= 3) {
			deviceElectricQuantity.setImageBitmap(BitmapFactory.decodeResource(activity.resources,
					R.drawable.batterylow));
		} else {
			deviceElectricQuantity.setImageBitmap(BitmapFactory.decodeResource(activity.resources,
					R.drawable.batteryempty));
		}
		InfoWindowClickListener listener = new InfoWindowClickListener(this,marker);
		LatLng ll = marker.getPosition();
		// The view is turned into a bitmap for the window, and -20 is passed as its y offset from
		// the marker position.
		activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), ll, -20, listener);
		activity.baiduMap.showInfoWindow(activity.infoWindow);
		// Returning true reports the marker click as handled.
		return true;
	}
}
