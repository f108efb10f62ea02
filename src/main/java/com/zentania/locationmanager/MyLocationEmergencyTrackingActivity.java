/*
 * Draws an emergency tracking session on a Baidu map and keeps it refreshed. onCreate takes the
 * tracking minutes from the intent, computes endTime, configures the map, icons and listeners, and
 * starts an EmergencyTrackingLastLocationTask. onResume reads the saved last location: a closed
 * device gets a dialog, and otherwise handler message 3 is queued and an
 * EmergencyTrackingTimerTask repeats until onPause cancels it. Static helpers, called with the
 * activity as an argument, query history through EmergencyTrackingInfoTask and turn LocationInfo
 * records into EmergencyTrackingInfo points in Baidu coordinates. showTrackingPoints redraws
 * markers and lines from trackingPoints.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Emergency tracking map for the device in the "tracker_id" extra. It refreshes through handler messages and a timer,
 * and draws points and track lines.
 */
public class MyLocationEmergencyTrackingActivity extends Activity {

	Resources resources;
	Context context;
	private TextView backButton;

	/**
	 * Its onResume, onPause and onDestroy calls follow the activity's own; onDestroy sets it to
	 * null after destroying it.
	 */
	private MapView mapView = null;
	BaiduMap baiduMap = null;
	InfoWindow infoWindow = null;
	/**
	 * 设备的跟踪点集合
	 */
	ArrayList trackingPoints = new ArrayList();

	/**
	 * 地图“gps”点
	 */
	BitmapDescriptor gpsIcon;
	/**
	 * 地图“基站”点
	 */
	BitmapDescriptor baseStationIcon;
	/**
	 * 地图“设备开始”点
	 */
	BitmapDescriptor startIcon;
	/**
	 * 地图“设备结束”点
	 */
	BitmapDescriptor endIcon;


	/**
	 * A fresh Timer and EmergencyTrackingTimerTask replace these on each onResume, since a
	 * cancelled TimerTask cannot be scheduled again.
	 */
	private Timer timer;
	private EmergencyTrackingTimerTask timerTask;

	/**
	 * queryTrackingHistory swaps in a new empty list before each history request.
	 */
	ArrayList infoList;

	/**
	 * 向服务器请求的数据单位
	 */
	int pageCount = 100;
	private boolean loading = false;
	long lastTimestamp;
	boolean openAll = true;
	boolean openRecent = true;
	/**
	 * markDataReady sets this to true whatever argument it gets.
	 */
	boolean dataReady = false;

	/**
	 * Taken from the tracker_id extra, or -1 when the extra is absent; the value goes unchanged to
	 * the cache lookup and both tasks.
	 */
	int trackerId;
	com.zentania.locationmanager.database.TrackerInfo trackerInfo;
	/**
	 * 紧急跟踪时间
	 */
	int emergencyTrackingTime;
	/**
	 * 结束时间
	 */
	String endTime;

	private View.OnClickListener backClickListener = new EmergencyTrackingClickListener(this);

	private OnMapClickListener mapClickListener = new EmergencyTrackingMapClickListener(this);

	private OnMarkerClickListener markerClickListener = new HistoricalMarkerClickListener(this);

	Handler locationHandler = new EmergencyTrackingLocationHandler(this);
	/**
	 * Receives message 3 from scheduleRefresh and message 2 from scheduleTrackingTimeout.
	 */
	Handler handler = new EmergencyTrackingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergency_tracking);

		resources = getResources();
		context = this;

		// 上个页面传过来的Intent数据
		Intent intent = getIntent();
		// Defaults to 5 minutes when the extra is absent; it also sets how far ahead endTime lies.
		emergencyTrackingTime = intent.getIntExtra("emergencyTrackingTime", 5);

		trackerId = intent.getIntExtra("tracker_id", -1);
		trackerInfo = com.zentania.locationmanager.database.ObjectCache.findById(trackerId);

		//紧急跟踪结束时间获取
		// endTime is now plus the tracking minutes. For example, starting at 14:05:00 with 10
		// minutes gives a time part of T141500.
		SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE, emergencyTrackingTime);
		endTime = endTimeFormat.format(calendar.getTime());

		backButton = (TextView) findViewById(R.id.emergency_tracking_back_btn);
		backButton.setOnClickListener(backClickListener);

		mapView = (MapView) findViewById(R.id.emergency_tracking_map);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Zoom level 16 is set once here; showTrackingPoints later recentres the map without
		// changing it.
		MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(16f);
		baiduMap.setMapStatus(mapStatus);
		baiduMap.setOnMarkerClickListener(markerClickListener);
		baiduMap.setOnMapClickListener(mapClickListener);

		// 初始化设备地图图标 <------------ gps icon 4 marker
		gpsIcon = BitmapDescriptorFactory.fromResource(com.zentania.locationmanager.R.drawable.map_gps_point);
		// 初始化设备地图图标 <------------ base station icon 4 marker
		baseStationIcon = BitmapDescriptorFactory.fromResource(com.zentania.locationmanager.R.drawable.map_base_station_point);
		// 初始化设备地图图标 <------------ end point icon 4 marker
		endIcon = BitmapDescriptorFactory.fromResource(com.zentania.locationmanager.R.drawable.map_end_point);
		// 初始化设备地图图标 <------------ start point icon 4 marker
		startIcon = BitmapDescriptorFactory.fromResource(com.zentania.locationmanager.R.drawable.map_start_point);

		// Queued here whatever the device status, so message 3 arrives five minutes after creation
		// even when onResume finds the device closed.
		this.scheduleRefresh(5);

		// Runs in the background; this method does not wait for its result.
		new EmergencyTrackingLastLocationTask(this, context, trackerId).execute();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Overlays are removed while the map view still exists, before the view is destroyed and
		// released.
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		baiduMap.setMyLocationEnabled(false);
		this.cancelTimerTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		
		// A daemon Timer, so its thread does not keep the process alive.
		this.timer = new Timer(true);
		this.timerTask = new EmergencyTrackingTimerTask(this);
		
		// The saved last location decides below whether polling starts; with no saved location
		// nothing is scheduled.
		LastLocation lastLocation = DeviceLastLocationDao.getLastLocation(context, trackerId);

		// The timer starts only when AppUtils.isStatusKnown accepts the status and
		// AppUtils.isDeviceClosed rejects it. When AppUtils.isDeviceClosed also accepts it, a
		// dialog is shown and nothing is scheduled.
		if(lastLocation != null && AppUtils.isStatusKnown(lastLocation.status)){
			if(AppUtils.isDeviceClosed(lastLocation.status)){
				new com.zentania.locationmanager.widget.dialog.MessageDialogBuilder(context)
				.setTitle(resources.getString(com.zentania.locationmanager.R.string.dialog_device_closing))
				.setNegativeButton(resources.getString(R.string.sure), new EmergencyTrackingDismissListener(this))
				.create()
				.show();				
			}
			else{
				this.scheduleRefresh(5);
				// First run after 1 s, then every 15 s until onPause cancels the task.
				timer.schedule(this.timerTask, 1000, 15000);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		baiduMap.setMyLocationEnabled(true);
	}

	/**
	 * Cancels only the task; the Timer itself is left and replaced on the next onResume.
	 */
	final void cancelTimerTask() {
		if(this.timerTask != null)
			this.timerTask.cancel();
	}

	/**
	 * 5分钟后查询一次
	 */
	private void scheduleRefresh(int minute)
	{
		// The minute argument is not read: the delay is always 300000 ms (5 × 60 × 1000), so each
		// call posts message 3 five minutes later.
		handler.sendEmptyMessageDelayed(3, 300000L);
	}

	/**
	 * 指定分钟数后发送跟踪结束消息
	 */
	static void scheduleTrackingTimeout(MyLocationEmergencyTrackingActivity activity, int minutes) {
		// The delay is minutes × 60000 ms in int arithmetic, e.g. 10 gives 600000 ms; more than
		// 35791 minutes overflows int.
		activity.handler.sendEmptyMessageDelayed(2, minutes * 60 * 1000);
	}

	/**
	 * 查询紧急跟踪历史数据
	 */
	static void queryTrackingHistory(MyLocationEmergencyTrackingActivity activity, long timestamp, String time) {
		// timestamp and pageCount (100) go to the task unchanged; only the time string is
		// reformatted.
		String formattedTime = AppUtils.toRequestTime(time);
		activity.infoList = null;
		activity.infoList = new ArrayList();
		new EmergencyTrackingInfoTask(activity, activity.context, activity.trackerId, timestamp, formattedTime, activity.pageCount).execute();
	}

	/**
	 * Joins consecutive points with width-10 polylines. With showAll true, every neighbour pair i,
	 * i+1 is joined, in 0x88F80000 if either end is selected and 0x880000FF otherwise. With
	 * showAll false, selected points are bridged over: for points U S U U, where S is selected, it
	 * draws 0 to 2 and then 2 to 3, all in 0x880000FF. Empty or one-point lists draw nothing.
	 */
	private void drawTrackLines(boolean showAll){
		int i = 0;
		// Stops before the last index because each segment starts at i and needs a later point.
		while(i < this.trackingPoints.size() && i != this.trackingPoints.size() - 1){
			if(!showAll && ((EmergencyTrackingInfo) this.trackingPoints.get(i)).selected){
				i++;
				continue;
			}
			List points = new ArrayList();
			points.add(((EmergencyTrackingInfo) this.trackingPoints.get(i)).startPosition);
			int color;
			if(!showAll){
				// 跳到下一个未选中的点，没有则结束
				i++;
				// Scans forward for the next unselected point; -1 marks that none is left, which
				// ends the drawing.
				while(true){
					if(i >= this.trackingPoints.size()){
						i = -1;
						break;
					}
					if(!((EmergencyTrackingInfo) this.trackingPoints.get(i)).selected){
						break;
					}
					i++;
				}
				if(i == -1)
					return;
				points.add(((EmergencyTrackingInfo) this.trackingPoints.get(i)).startPosition);
				color = 0x880000FF;
			}
			else{
				points.add(((EmergencyTrackingInfo) this.trackingPoints.get(i+1)).startPosition);
				color = (!((EmergencyTrackingInfo) this.trackingPoints.get(i)).selected && !((EmergencyTrackingInfo) this.trackingPoints.get(i+1)).selected) ? 0x880000FF : 0x88F80000;
				i++;
			}

			this.baiduMap.addOverlay(new PolylineOptions()  
			.width(10)  
			.color(color)  
			.points(points));
		}
	}

	static boolean markDataReady(MyLocationEmergencyTrackingActivity activity, boolean ready) {
		activity.dataReady = true;
		return true;
	}

	/**
	 * 将位置信息转换为地图上的跟踪点（GPS坐标转百度坐标）
	 */
	static ArrayList convertLocations(MyLocationEmergencyTrackingActivity activity, ArrayList locations) {
		// Makes one EmergencyTrackingInfo per LocationInfo, in input order. locationType 1 marks a
		// point selected, which later chooses baseStationIcon and makes drawTrackLines(false)
		// bridge over it.
		ArrayList result = new ArrayList();
		for (LocationInfo location : (ArrayList<LocationInfo>) locations) {
			EmergencyTrackingInfo info = new EmergencyTrackingInfo(activity);
			if (location.locationType == 1) {
				info.selected = true;
			}
			LatLng position;
			// correctedFlag 1 uses the corrected coordinates. Either way the point is converted from
			// GPS to Baidu coordinates, and rawPosition keeps the unconverted value for marker
			// rotation.
			if (location.correctedFlag == 1) {
				position = new LatLng(location.correctedLatitude, location.correctedLongitude);
			} else {
				position = new LatLng(location.latitude, location.longitude);
			}
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordType.GPS);
			converter.coord(position);
			info.startPosition = converter.convert();
			info.rawPosition = position;
			info.status = location.state;
			// showTrackingPoints stores this formatted time in each marker's bundle.
			info.time = AppUtils.formatServerTime(location.time);
			result.add(info);
		}
		return result;
	}

	/**
	 * Clears openAll and returns false whatever the argument; disableOpenRecent does the same for
	 * openRecent.
	 */
	static boolean disableOpenAll(MyLocationEmergencyTrackingActivity activity, boolean open) {
		activity.openAll = false;
		return false;
	}

	static boolean disableOpenRecent(MyLocationEmergencyTrackingActivity activity, boolean open) {
		activity.openRecent = false;
		return false;
	}

	static void postDelayedRefresh(MyLocationEmergencyTrackingActivity activity) {
		// new Handler() uses the calling thread's Looper, so this needs a thread that has one,
		// such as the main thread; the refresh task runs 1 s later.
		new Handler().postDelayed(new EmergencyTrackingRefreshTask(activity), 1000L);
	}

	/**
	 * 在地图上绘制所有跟踪点和轨迹
	 */
	static void showTrackingPoints(MyLocationEmergencyTrackingActivity activity) {
		// Clearing first means each call redraws everything from trackingPoints alone.
		activity.baiduMap.clear();
		if (activity.trackingPoints != null && activity.trackingPoints.size() > 0) {
			for (int i = 0; i <= activity.trackingPoints.size() - 1; i++) {
				EmergencyTrackingInfo point = (EmergencyTrackingInfo) activity.trackingPoints.get(i);
				// Position wins over selection: index 0 always gets startIcon and the last index
				// endIcon, so a one-point list shows only startIcon.
				BitmapDescriptor icon = i == 0 ? activity.startIcon
						: i == activity.trackingPoints.size() - 1 ? activity.endIcon
						: point.selected ? activity.baseStationIcon : activity.gpsIcon;
				float rotation = 0.0F;
				// Only middle points with AppUtils.hasGpsFix are rotated, using the previous and
				// current rawPosition, the values before Baidu conversion.
				if (i > 0 && i < activity.trackingPoints.size() - 1 && AppUtils.hasGpsFix(point.status)) {
					rotation = AppUtils.markerRotation(((EmergencyTrackingInfo) activity.trackingPoints.get(i - 1)).rawPosition, point.rawPosition);
				}
				Marker marker = (Marker) activity.baiduMap.addOverlay(new MarkerOptions()
						.position(point.startPosition).icon(icon).rotate(rotation));
				String time = point.time;
				if (AppUtils.isStatusKnown(point.status)) {
					if (AppUtils.isDeviceMoving(point.status)) {
						activity.getString(R.string.status_moving);
					} else if (AppUtils.isDeviceStatic(point.status)) {
						activity.getString(R.string.status_quiet);
					} else if (AppUtils.isDeviceClosed(point.status)) {
						activity.getString(R.string.status_closed);
					}
					if (AppUtils.hasGpsFix(point.status)) {
						activity.getString(R.string.gps_location_desc);
					} else {
						activity.getString(R.string.base_location_desc);
					}
				}
				Bundle bundle = new Bundle();
				bundle.putLong("com.bigbangtech.locationshoes.location.state", point.status);
				bundle.putString("com.bigbangtech.locationshoes.location.time", time);
				bundle.putLong("com.bigbangtech.locationshoes.device.state", point.status);
				marker.setExtraInfo(bundle);
			}
			// Recentres on the first point, not the newest, and keeps the current zoom.
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(((EmergencyTrackingInfo) activity.trackingPoints.get(0)).startPosition);
			activity.baiduMap.animateMapStatus(update);
			// With showAll false, every segment is 0x880000FF and selected points are skipped.
			activity.drawTrackLines(false);
		} else {
			// A null or empty list leaves the map cleared and only shows this toast.
			AppUtils.showInfoToast(activity.context.getString(R.string.noEmergencyTrackingInfoPleaseCheck));
		}
	}

}
