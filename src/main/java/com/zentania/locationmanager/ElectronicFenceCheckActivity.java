/*
 * Edits an existing fence of one tracker on the same layout as the add screen. onCreate reads the
 * tracker id and fence serial, loads the stored fence through FenceDao, shows its name and sets
 * fenceCenter from its stored GPS coordinates. It then sets up the map, a 5000 ms location client,
 * a compass and a geocoder before starting DeviceLastLocationTask. Listener classes built with
 * this activity share markerPoint, fenceCenter, radius and deviceLocated with the drawing methods.
 * drawFence always shows the stored fence next to the new one, so fenceInfo must be loaded before
 * anything draws.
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
import com.zentania.locationmanager.database.FenceDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.lbsservice.FenceInfoMan;
import com.zentania.locationmanager.sensor.OrientationMonitor;
import com.zentania.locationmanager.widget.customseekbar.DefaultDiscreteSeekBar;

public class ElectronicFenceCheckActivity extends Activity implements OnGetGeoCoderResultListener {
	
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
	/**
	 * Read from the "sn" extra; -1 when absent.
	 */
	private int fenceSerial; // 电子围栏序列号
	private LocationClient locationClient;
	BaiduMap baiduMap; // 百度地图控件
	private MyLocationConfiguration.LocationMode locationMode;
	private OrientationMonitor orientationMonitor;
	/**
	 * Created with the activity at field initialisation, before onCreate registers it with the
	 * location client.
	 */
	private ElectronicFenceCheckLocationListener locationListener = new ElectronicFenceCheckLocationListener(this);
	
	// 内部变量
	Resources resources;
	Context context;
	LatLng markerPoint;
	LatLng fenceCenter;
	LatLng pendingPoint;
	int radius = 500; // 电子围栏范围半径，此处默认为 500 米
	int direction;
	float accuracy;
	/**
	 * Set once in onCreate; drawFence reads its centre and radius on every call.
	 */
	FenceInfoMan.FenceInfo fenceInfo; // 电子围栏信息
	TrackerInfo tracker;
	private TextView titleView; // 标题
	/**
	 * The fence serial as decimal text, e.g. serial 7 becomes "7".
	 */
	String snText = null;
	
	// 状态
	int resultCode = 111;
	boolean deviceLocated = false;
	
	// 地图相关
    MapView mapView = null;
	boolean autoLocate = true;
	LatLng lastLocation = null;
	
	// Geo 编码实例
	GeoCoder geoCoder = null;
	
	// 设置点击事件
	private View.OnClickListener clickListener = new ElectronicFenceCheckClickListener(this);
	private View.OnFocusChangeListener focusListener = new ElectronicFenceCheckFocusListener(this);
	
	/**
	 * WGS-84 GPS to Baidu BD-09; the stored fence coordinates pass through here before they are
	 * drawn.
	 */
	public static LatLng convertGpsToBd(LatLng latLon) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(latLon);
		return converter.convert();
	}
	
	final void drawFence(double latitude, double longitude, int radius) {
		// 画当前设置的电子围栏
		LatLng storedCenter = convertGpsToBd(new LatLng(fenceInfo.fenceLatitude, fenceInfo.fenceLongitude));
		
		// The stored fence uses its own saved radius, independent of the radius argument; e.g. a
		// saved 300 m fence and a radius of 500 give a blue 300 m circle at the stored centre and
		// a pink 500 m circle at the new point.
		LatLng point = new LatLng(storedCenter.latitude, storedCenter.longitude);
		OverlayOptions option = new CircleOptions()
				.fillColor(0x330A48B0)
				.center(point)
				.stroke(new Stroke(2, 0xBF037399))
				.radius(fenceInfo.fenceRadius);
		// Each call adds three overlays without removing any, so redrawFence clears the map before
		// calling this.
		baiduMap.addOverlay(option);
		
		// 创建一个点
		LatLng point0 = new LatLng(latitude, longitude);
		OverlayOptions option0 = new CircleOptions()
				.fillColor(0xC1FB0000)
				.center(point0)
				.stroke(new Stroke(5, 0xC1FB0000))
				.radius(5);
		baiduMap.addOverlay(option0);
		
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
		// Runs with no city and asynchronously; the address box shows the typed text at once, and
		// a result only recentres the map.
		geoCoder.geocode(new GeoCodeOption().city("").address(address));
		addressEdit.setText(address);
	}
	
	void focusOnMarker() {
		drawMarker(true);
	}
	
	private void drawMarker(boolean isSearch) {
		// No marker means no drawing at all. With isSearch the map centres on the marker and the
		// marker becomes the fence centre.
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
		// Its result is written into addressEdit by onGetReverseGeoCodeResult.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}
	
	/**
	 * Always true after setting the flag; nothing in this class clears it.
	 */
	boolean markDeviceLocated() {
		deviceLocated = true;
		return true;
	}
	
	// 清除地图后在新位置重画电子围栏
	void redrawFence(LatLng point) {
		// clear() removes the marker and both fences, so all are drawn again, with the new fence
		// around point while fenceCenter stays as it was.
		mapView.getMap().clear();
		drawMarker(false);
		drawFence(point.latitude, point.longitude, radius);
	}
	
	LatLng convertToMapPoint(LatLng point) {
		return AppUtils.gpsToMapPoint(point);
	}
	
	// 加载界面
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_electronic_fence_detail);
		
		resources = this.getResources();
		context = this;
		
		// 接收外部参数
		Intent intent = this.getIntent();
		// These keys differ from the add screen's "tracker_id"; -1 marks a missing extra.
		trackerId = intent.getIntExtra("trackerID", -1);
		fenceSerial = intent.getIntExtra("sn", -1);
		backButton = (TextView)this.findViewById(R.id.electronic_fence_detail_back_btn);
		titleView = (TextView)this.findViewById(R.id.electronic_fence_detail_title);
		// The layout is shared with the add screen, so the title is replaced here.
		titleView.setText(resources.getString(R.string.warning_area_change));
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
		
		searchEdit.setOnKeyListener(new ElectronicFenceCheckKeyListener(this));
		radiusSeekBar.setOnProgressChangeListener(new ElectronicFenceCheckSeekBarListener(this));
		
		// 加载电子围栏数据
		fenceInfo = new FenceDao().findFence(trackerId, fenceSerial);
		// The stored fence's centre stands until the device's location or a map touch moves it.
		fenceCenter = convertGpsToBd(new LatLng(fenceInfo.fenceLatitude, fenceInfo.fenceLongitude));
		snText = String.valueOf(fenceSerial);
		fenceNameEdit.setText(fenceInfo.railName);
		// Puts the cursor after the last character of the name; railName must be non-null.
		fenceNameEdit.setSelection(fenceInfo.railName.length());
		

		// 初始化百度地图
		mapView = (MapView) this.findViewById(R.id.electronic_fence_map);
		// 不显示地图中的比例尺和缩放按钮
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap =  mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Zoom level 15, as on the add screen.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0F);
        baiduMap.setMapStatus(msu);
		// 设置定位的模式为普通定位，当前为 center 点
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		baiduMap.setMyLocationConfigeration(
				new MyLocationConfiguration(locationMode, true, null));
		
		// 构造定位客户端的类
		locationClient = new LocationClient(this);
		// Registered before start so the client has a receiver from its first update.
		locationClient.registerLocationListener(locationListener);
		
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
		orientationMonitor.setListener(new ElectronicFenceCheckOrientationListener(this));
		
        // Geo 编码实例
        geoCoder = GeoCoder.newInstance();
        // Forward and reverse geocode results both return to this activity.
        geoCoder.setOnGetGeoCodeResultListener(this);
        
        // 监听地图屏幕手势
        baiduMap.setOnMapTouchListener(new ElectronicFenceCheckMapTouchListener(this));
        
        // Started last, after the stored fence, map, location client and geocoder are set up.
        new DeviceLastLocationTask(this, context, trackerId).execute();
	}

	@Override 
	protected void onDestroy() {
		// No geocoder calls may be made after this. The map view is released too.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null or failed result gives a toast and leaves the map in place.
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
		// Appends the localized "nearby" suffix to the resolved address.
		addressEdit.setText(result.getAddress() + resources.getString(R.string.nearby));
	}

	@Override
	protected void onPause() {
		// MapView 的生命周期与 Activity 同步，当 Activity 暂停时需要调用 MapView.onPause()
		mapView.onPause();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// Stops only a started client. onResume restarts it.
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
	 * Stops the compass started in onStart; the location client is stopped in onPause instead.
	 */
	@Override
	protected void onStop() {
		// 关闭指南针
		orientationMonitor.stop();
		super.onStop();
	}
}
