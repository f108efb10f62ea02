/*
 * Shows a Baidu map for the pedometer's history route. It uses the normal map type at zoom 15 with
 * no zoom or scale controls. The MapView's lifecycle calls are passed on from the activity's own.
 * The my-location layer is turned on in onStart and off in onPause.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

public class SportsPedometerHistoryRouteActivity extends Activity {
	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	private TextView backButton;
	private View.OnClickListener clickListener = new HistoryRouteClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is handled here beyond the superclass call.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout contains a MapView, so the SDK must be initialised before setContentView
		// inflates it.
		SDKInitializer.initialize(this.getApplicationContext());
		setContentView(R.layout.activity_sports_pedometer_history_route);

		getResources();
		backButton = (TextView) findViewById(R.id.sports_pedometer_historical_route_back_btn);
		backButton.setOnClickListener(clickListener);

		mapView = (MapView) findViewById(R.id.sports_pedometer_historical_route_map);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(15.0F);
		baiduMap.setMapStatus(update);
	}

	@Override
	protected void onDestroy() {
		// Overlays are cleared and the view destroyed before super. mapView is set to null
		// afterwards, so nothing may use it after onDestroy.
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		baiduMap.setMyLocationEnabled(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		// onCreate has already set baiduMap, so it is not null here.
		baiduMap.setMyLocationEnabled(true);
		super.onStart();
	}
}
