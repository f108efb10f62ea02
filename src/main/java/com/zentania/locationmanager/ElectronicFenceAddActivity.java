/*
 * Lets the user place a new fence for one tracker on a Baidu map. onCreate binds the form, starts
 * a location client with 5000 ms updates in bd09ll coordinates, a compass monitor and a geocoder
 * whose results come back to this activity, then starts DeviceLocationTask. The listener classes
 * each hold this activity and work through shared state: markerPoint, fenceCenter, the radius in
 * metres and the deviceLocated flag, drawn by drawMarker, drawFence and redrawFence. The lifecycle
 * methods pause and resume the map, location layer and client in step with the activity, and the
 * compass runs between onStart and onStop.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.sensor.OrientationMonitor;
import com.zentania.locationmanager.widget.customseekbar.DefaultDiscreteSeekBar;

public class ElectronicFenceAddActivity extends Activity implements OnGetGeoCoderResultListener {
	
	private static String TAG = ElectronicFenceAddActivity.class.getSimpleName();
	
	private TextView backButton; // 返回
	private TextView sureButton; // 确定提交
	private ImageButton myLocationButton; // 自己当前位置
	private ImageButton deviceLocationButton; // 设备当前位置
	private DefaultDiscreteSeekBar radiusSeekBar;
	
	// 操作输入框
	EditText searchEdit;
	EditText fenceNameEdit;
	EditText addressEdit;
	
	// 外部传入参数
	int trackerId;
	private LocationClient locationClient;
	BaiduMap baiduMap; // 百度地图控件
	private MyLocationConfiguration.LocationMode locationMode;
	private OrientationMonitor orientationMonitor;
	/**
	 * Created with the activity at field initialisation, before onCreate registers it with the
	 * location client.
	 */
	private ElectronicFenceLocationListener fenceLocationListener = new ElectronicFenceLocationListener(this);
	
	// 内部变量
	Resources resources;
	Context context;
	LatLng markerPoint;
	LatLng fenceCenter;
	LatLng pendingPoint;
	/**
	 * Metres; drawMarker and redrawFence pass it to drawFence for the outer circle.
	 */
	int radius = 500; // 电子围栏范围半径，此处默认为 500 米
	int direction;
	float accuracy;
	private String snText = null;
	TrackerInfo tracker;
	
	
	// 状态
	int resultCode = 111;
	boolean nameValid = false;
	/**
	 * Becomes true only through markDeviceLocated and is never reset in this class.
	 */
	boolean deviceLocated = false;
	
	
	// 地图相关
    MapView mapView = null;
    LatLng lastLocation = null;
	
	// Geo 编码实例
	GeoCoder geoCoder = null;
	
	// 设置点击事件
	private View.OnClickListener clickListener = new ElectronicFenceClickListener(this);
	private View.OnFocusChangeListener focusListener = new ElectronicFenceFocusListener(this);

	/**
	 * 将 GPS 坐标转换为百度地图的经纬度
	 */
	public static LatLng convertGpsToBd(LatLng latLon) {
		// Converts a WGS-84 GPS point into the Baidu BD-09 coordinates used by the map overlays.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(latLon);
		return converter.convert();
	}
	
	/**
	 * 设置电子围栏的圈。
	 */
	final void drawFence(double latitude, double longitude, int radius) {
		// Two circles share the centre: a 5 m solid red dot and a translucent outer circle of
		// radius metres, e.g. radius 500 draws a circle 1 km across.
		LatLng point0 = new LatLng(latitude, longitude);
		
		OverlayOptions option = new CircleOptions()
				.fillColor(0xC1FB0000)
				.center(point0)
				.stroke(new Stroke(5, 0xC1FB0000))
				.radius(5);
		// Overlays accumulate on the map; drawFence never removes old ones, which is why
		// redrawFence clears the map first.
		baiduMap.addOverlay(option);
		
		LatLng point1 = new LatLng(latitude, longitude);
		
		OverlayOptions option1 = new CircleOptions()
				.fillColor(0x44FB73A0)
				.center(point1)
				.stroke(new Stroke(2,  0xC0FB73A0))
				.radius(radius);
		baiduMap.addOverlay(option1);
	}
	
	// 按地址搜索位置，并填入地址输入框
	void searchAddress(String address) {
		// The lookup uses no city and runs asynchronously; its result only recentres the map in
		// onGetGeoCodeResult, while the address box takes the typed text at once, even if no
		// result is found.
		geoCoder.geocode(new GeoCodeOption().city("").address(address));
		addressEdit.setText(address);
	}
	
	/**
	 * 在标记点添加图标；isSearch 为 true 时把地图中心移到标记点并画电子围栏。
	 */
	private void drawMarker(boolean isSearch) {
		// With no markerPoint nothing is drawn, not even the fence. Only the search path recentres
		// the map and makes the marker the fence centre.
		if(markerPoint != null) {
			OverlayOptions option = new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
			baiduMap.addOverlay(option);
			if (isSearch) {
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(markerPoint));
				fenceCenter = markerPoint;
				drawFence(markerPoint.latitude, markerPoint.longitude, radius);
			}
		}
	}
	
	// 反地理编码查询该点的地址
	void requestReverseGeoCode(LatLng point) {
		// The address arrives later in onGetReverseGeoCodeResult, which writes it into
		// addressEdit.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}
	
	void focusOnMarker() {
		drawMarker(true);
	}
	
	// 清除地图后在新位置重画电子围栏
	void redrawFence(LatLng point) {
		// clear() also drops the marker, so drawMarker(false) restores it without moving the map;
		// the fence goes around point, and fenceCenter is not changed here.
		mapView.getMap().clear();
		drawMarker(false);
		drawFence(point.latitude, point.longitude, radius);
	}
	
	/**
	 * Always returns true after setting the flag.
	 */
	boolean markDeviceLocated() {
		deviceLocated = true;
		return true;
	}
	
	LatLng convertToMapPoint(LatLng point) {
		return AppUtils.gpsToMapPoint(point);
	}
	
	/**
	 * 将百度地图的经纬度换回 GPS 坐标：减去正向转换在该点的偏移
	 */
	static LatLng convertBdToGps(LatLng bdLatLon) {
		// Approximate inverse: if converting a GPS point adds an offset, subtracting the offset
		// measured at the Baidu point undoes it; e.g. Baidu (40.000, 116.000) converting to
		// (40.006, 116.012) returns (39.994, 115.988).
		LatLng shifted = convertGpsToBd(bdLatLon);
		return new LatLng(2 * bdLatLon.latitude - shifted.latitude, 2 * bdLatLon.longitude - shifted.longitude);
	}
	
	String getSnText() {
		return snText;
	}
	
	// 加载界面
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialised before setContentView inflates the layout's MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_electronic_fence_detail);
		
		resources = this.getResources();
		context = this;
		
		// 接收外部参数
		Intent intent = this.getIntent();
		// -1 when the caller passes no tracker_id; the value goes unchanged to DeviceLocationTask.
		trackerId = intent.getIntExtra("tracker_id", -1);
		backButton = (TextView)this.findViewById(R.id.electronic_fence_detail_back_btn);
		searchEdit = (EditText)this.findViewById(R.id.electronic_fence_search_edit);
		sureButton = (TextView)this.findViewById(R.id.electronic_fence_sure_btn);
		myLocationButton = (ImageButton)this.findViewById(R.id.electronic_fence_map_location_myself_btn);
		deviceLocationButton = (ImageButton)this.findViewById(R.id.electronic_fence_map_location_device_btn);
		fenceNameEdit = (EditText)this.findViewById(R.id.electronic_fence_detail_fence_name_edit);
		addressEdit = (EditText)this.findViewById(R.id.electronic_fence_detail_address_edit);
		radiusSeekBar = (DefaultDiscreteSeekBar)this.findViewById(R.id.electronic_fence_radius_size);

		// 添加返回按钮点击事件
		backButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		myLocationButton.setOnClickListener(clickListener);
		deviceLocationButton.setOnClickListener(clickListener);
		
		fenceNameEdit.setOnFocusChangeListener(focusListener);
		
		searchEdit.setOnKeyListener(new ElectronicFenceKeyListener(this));
		radiusSeekBar.setOnProgressChangeListener(new ElectronicFenceSeekBarListener(this));
		
		// 初始化百度地图
		mapView = (MapView) this.findViewById(R.id.electronic_fence_map);
		// 不显示地图中的比例尺和缩放按钮
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap =  mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        
        // 设置默认缩放大小
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0F);
        baiduMap.setMapStatus(msu);
		// 设置定位的模式为普通定位，当前为 center 点
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// NORMAL mode with direction shown, and null for the default location icon.
		baiduMap.setMyLocationConfigeration(
				new MyLocationConfiguration(locationMode, true, null));
		
		// 构造定位客户端的类
		locationClient = new LocationClient(this);
		// The listener is registered before start so the client has a receiver from its first
		// update.
		locationClient.registerLocationListener(fenceLocationListener);
		
		// 设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开 GPS
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000); // 每隔 5000ms 请求一次位置点
		option.setIsNeedAddress(true); // 获取详细参数
		locationClient.setLocOption(option);
		locationClient.start();
		
		// 构建指南针类
		orientationMonitor = new OrientationMonitor(getApplicationContext());
		orientationMonitor.setListener(new ElectronicFenceCompassListener(this));
        
        // Geo 编码实例
        geoCoder = GeoCoder.newInstance();
        // Both forward and reverse geocode results come to this activity's two callbacks below.
        geoCoder.setOnGetGeoCodeResultListener(this);
        
        // 监听地图屏幕手势
        baiduMap.setOnMapTouchListener(new ElectronicFenceMapTouchListener(this));
        
        // Started last, after the map, location client and geocoder are set up.
        new DeviceLocationTask(this, context, trackerId).execute();
	}

	@Override 
	protected void onDestroy() {
		// The geocoder and the map view are released here. Geocode and reverse-geocode calls are
		// invalid after this point.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On a null or failed result the user sees a toast and the map keeps its position.
		if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 反地理编码查询结果回调函数
		if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, resources.getString(R.string.task_get_device_last_location_failed), Toast.LENGTH_LONG).show();
			return;
		}
		// The resolved address gets the localized "nearby" suffix appended.
		addressEdit.setText(result.getAddress() + resources.getString(R.string.nearby));
	}

	@Override
	protected void onPause() {
		// MapView 的生命周期与 Activity 同步，当 Activity 暂停时需要调用 MapView.onPause()
		mapView.onPause();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// stop() runs only on a started client. onResume starts the client again.
		if(locationClient.isStarted())
			locationClient.stop();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// MapView 的生命周期与 Activity 同步，当 Activity 恢复时需要调用 MapView.onResume()
		mapView.onResume();
		// onPause turned the location layer and the client off, so they are turned on again here.
		baiduMap.setMyLocationEnabled(true);
		if(!locationClient.isStarted())
			locationClient.start();
		super.onResume();
	}

	@Override
	protected void onStart() {
		// 开启指南针
		orientationMonitor.start();
		// 开启地图图层
		baiduMap.setMyLocationEnabled(true);
		if(!locationClient.isStarted())
			locationClient.start();
		locationClient.start(); // 开始定位
		super.onStart();
	}
	
	/**
	 * The compass stops here, paired with onStart; the location client is handled in onPause and
	 * onResume.
	 */
	@Override
	protected void onStop() {
		// 关闭指南针
		orientationMonitor.stop();
		super.onStop();
	}
}
