/*
 * Shows one tracker's past positions on a Baidu map and lets the user pick a time window, a date
 * and another device. onCreate reads the tracker id from the intent, wires views, listeners and
 * the map, then calls loadRoute for a window from the start of today to now. toRouteSegments turns
 * location records into RouteSegment objects. showRoute draws the routePoints list of such
 * segments as markers, then drawRouteSegments adds polylines between them. The two seek bars keep
 * startMinutes and continueMinutes, which updateStartKey and updateEndKey turn into date-T-clock
 * keys. Static helpers give the package's listener classes access to private members.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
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
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.LocationInfo;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.calendarview.CalendarView;
import com.zentania.locationmanager.widget.customseekbar.DefaultDiscreteSeekBar;
import com.zentania.locationmanager.widget.customseekbar.SeekBarMapper;
import com.zentania.locationmanager.widget.dialog.MengBanDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HistoricalRouteActivity extends Activity {

	Dialog loadingDialog = null;
	boolean includeAgps = false;
	/**
	 * Stays -1 until onCreate reads the "tracker_id" extra, whose default is also -1.
	 */
	int trackerId = -1;
	/**
	 * Appended to both clocks, so startClock and endClock always end in 00 seconds.
	 */
	private String defaultSeconds = "00";
	private String username = "";

	/**
	 * Holds RouteSegment objects; showRoute and drawRouteSegments cast every element, so any other
	 * element type throws ClassCastException there.
	 */
	ArrayList routePoints = new ArrayList();
	/**
	 * Passed unchanged to each HistoricalRouteLoadTask created by loadRoute.
	 */
	int pointLimit = 100;
	ImageView deviceImage;
	TextView deviceNameText;
	Context context;
	Resources resources;
	
	private HistoricalDeviceChoiceReceiver choiceDeviceReceiver;

	/**
	 * Broadcast action that HistoricalDeviceChoiceReceiver is registered for between onStart and
	 * onStop.
	 */
	public static final String INTENT_ACTION_CHOICE_DEVICE_STATE = "com.bigbangtech.locationshoes.historical.choice.device.state";

	private ImageButton calendarLeftButton;
	private ImageButton calendarRightButton;
	TextView calendarCenterText;
	SimpleDateFormat dateFormat;
	CalendarView calendarView;

	BitmapDescriptor gpsIcon;
	BitmapDescriptor baseStationIcon;
	BitmapDescriptor startIcon;
	BitmapDescriptor endIcon;


	private TextView backButton;

	TextView startTimeText;
	TextView continueTimeText;
	TextView startTimeShowText;
	TextView endTimeShowText;

	private DefaultDiscreteSeekBar startTimeSeekBar;
	private DefaultDiscreteSeekBar continueTimeSeekBar;


	private LinearLayout setTimeLayout;
	private LinearLayout functionLayout;
	private Button shareButton;
	private Button choiceDateButton;
	
	ToggleButton agpsToggleButton;
	TextView abandonButton;
	TextView sureButton;
	String defaultStartDate;
	String defaultEndDate;
	String todayDate;
	String tomorrowDate;
	/**
	 * Seek-bar units: 100 per five-minute step, 12 steps per hour, so 1200 is one hour and 28800
	 * one day; 8400 therefore means 7:00.
	 */
	int startMinutes;
	int continueMinutes;
	
	private String startDate;
	private String endDate;
	private String startClock;
	private String endClock;

	/**
	 * Built as date + "T" + clock, with a yyyyMMdd date and a six-digit clock when both parts
	 * format to two digits.
	 */
	String startKey;
	String endKey;
	TrackerInfo trackerDevice;
	DisplayImageOptions imageOptions;
	ImageLoadingListener imageLoadListener;
	SeekBarMapper timeConverter;
	RelativeLayout calendarLayout;
	LinearLayout calendarWindowLayout;

	/**
	 * Reused by formatNumber so repeated calls do not allocate a new builder and formatter each
	 * time.
	 */
	private StringBuilder timeBuilder;
	private Formatter timeFormatter;

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one, such as the UI thread; the refresh task runs one second later.
	 */
	static void scheduleDelayedRunnable(HistoricalRouteActivity activity) {
		new Handler().postDelayed(new RefreshHistoricalRouteTask(activity), 1000L);
	}

	/**
	 * Returns the number zero-padded to at least two digits, e.g. 7 gives "07" and 123 gives
	 * "123", with digits formatted for the default locale.
	 */
	private String formatNumber(int number) {
		// The formatter is rebuilt only when none exists yet or the default locale has changed
		// since it was made.
		if (timeFormatter == null || !timeFormatter.locale().equals(Locale.getDefault())) {
			// 4 + 4 gives an initial capacity of 8 characters.
			int capacity = "%02d".length() + "9600".length();
			if (timeBuilder == null) {
				timeBuilder = new StringBuilder(capacity);
			} else {
				timeBuilder.ensureCapacity(capacity);
			}
			timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		} else
			timeBuilder.setLength(0);
		return timeFormatter.format("%02d", number).toString();
	}

	/**
	 * Lets listener classes outside this class reach the private instance method.
	 */
	static String formatNumber(HistoricalRouteActivity activity, int number) {
		return activity.formatNumber(number);
	}

	private MapView mapView = null;
	BaiduMap baiduMap = null;
	InfoWindow infoWindow = null;
	ArrayList deviceList;
	ArrayList routeLocations;

	/**
	 * Example with startMinutes 8400: 84 steps, hour value 84 / 12 = 7, minute value (84 % 12) * 5
	 * = 0. Each value goes through timeConverter and formatNumber, then seconds "00" follow.
	 */
	final void updateStartKey() {
		int miniutes = startMinutes / 100;
		int hours = miniutes / 12;
		miniutes %= 12;
		miniutes *= 5;
		startClock = formatNumber(timeConverter.convert(hours))
				+ formatNumber(timeConverter.convert(miniutes)) + defaultSeconds;

		// The start date is always todayDate; only the end can move to tomorrowDate.
		startDate = todayDate;
		startKey = startDate + "T" + startClock;
	}

	/**
	 * Adds the duration to the start; a sum above 28800 units passes midnight and moves endDate to
	 * tomorrow.
	 */
	final void updateEndKey() {
		int miniutes = startMinutes + continueMinutes;
		endDate = todayDate;
		// Example: 28000 + 1200 = 29200, which becomes 400 on tomorrowDate, giving hour value 0
		// and minute value 20. A sum of exactly 28800 is not wrapped and stays on todayDate with
		// hour value 24.
		if (miniutes > 28800) {
			miniutes -= 28800;
			endDate = tomorrowDate;
		}
		// The variable named miniutes ends up holding the hour value and hours the minute value.
		// For 8400 + 1200 = 9600: 96 steps, hour value 8, minute value 0.
		int hours = miniutes / 100;
		miniutes = hours / 12;
		hours %= 12;
		hours *= 5;
		endClock = formatNumber(timeConverter.convert(miniutes))
				+ formatNumber(timeConverter.convert(hours)) + defaultSeconds;

		endKey = endDate + "T" + endClock;
	}

	final void initCalendar() {
		calendarLayout = (RelativeLayout) findViewById(R.id.layout_calendar);
		calendarLayout.setOnTouchListener(new ConsumeTouchListener(this));
		choiceDateButton = (Button) findViewById(R.id.historical_route_choice_date_btn);
		choiceDateButton.setOnClickListener(buttonClickListener);
		// Parses the fixed calendar start date below.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendarView = (CalendarView) findViewById(R.id.calendar);
		calendarView.setSelectMore(false); // Single selection only
		calendarLeftButton = (ImageButton) findViewById(R.id.calendarLeft);
		calendarCenterText = (TextView) findViewById(R.id.calendarCenter);
		calendarRightButton = (ImageButton) findViewById(R.id.calendarRight);
		Date date = null;
		try {
			// On a ParseException only the stack trace is printed and setCalendarData is not
			// called.
			date = dateFormat.parse("2015-01-01");
			calendarView.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Expects getYearAndmonth to yield at least two parts split on "-"; the header shows the
		// year and month, each followed by its Chinese character.
		String[] dateStrings = calendarView.getYearAndmonth().split("-");
		calendarCenterText.setText(dateStrings[0] + "年" + dateStrings[1] + "月");
		calendarLeftButton.setOnClickListener(new HistoricalRoutePreviousMonthClickListener(this));
		calendarRightButton.setOnClickListener(new HistoricalRouteNextMonthClickListener(this));
		calendarView.setOnItemClickListener(new HistoricalRouteCalendarListener(this));
	}

	static void loadRoute(HistoricalRouteActivity activity, String startTime, String endTime) {
		activity.loadRoute(startTime, endTime);
	}

	/**
	 * 加载历史轨迹数据
	 * 
	 * @param startTime
	 * @param endTime
	 */
	private void loadRoute(String startTime, String endTime) {

		// Both bounds pass through AppUtils.toRequestTime before reaching the load task, which also receives
		// pointLimit (100).
		String startMillis = AppUtils.toRequestTime(startTime);
		String endMillis = AppUtils.toRequestTime(endTime);
		// routeLocations starts as a new empty list for each load.
		routeLocations = null;
		routeLocations = new ArrayList();

		// routeLocations has already been replaced when the task is constructed, so it never sees
		// the previous load's list.
		new HistoricalRouteLoadTask(this, context, trackerId, startMillis, endMillis, pointLimit).execute();
	}

	/**
	 * 画轨迹分段覆盖
	 * 
	 * @param includeAgps
	 */
	private void drawRouteSegments(boolean includeAgps) {
		// Draws one polyline per pair of points. With includeAgps false, highlighted points are
		// skipped and each line joins a non-highlighted point to the next non-highlighted one,
		// always blue. With it true, every consecutive pair is joined, and a line is red when
		// either end is highlighted. Colours are ARGB with 0x88 alpha, so lines are half
		// transparent.
		int index = 0;
		// The loop stops once index reaches the last point, so a list with zero or one point draws
		// nothing. Example with includeAgps false and points A, B(highlighted), C, D: A–C, then
		// C–D. With it true: A–B red, B–C red, C–D blue.
		while (index < routePoints.size() && index != routePoints.size() - 1) {
			if (!includeAgps && ((RouteSegment) routePoints.get(index)).highlighted) {
				index++;
				continue;
			}
			List<LatLng> pointLatLngs = new ArrayList<LatLng>();
			pointLatLngs.add(((RouteSegment) routePoints.get(index)).startPoint);
			int color;
			if (!includeAgps) {
				// connect to the next point that is not highlighted
				index++;
				while (index < routePoints.size() && ((RouteSegment) routePoints.get(index)).highlighted) {
					index++;
				}
				// When every point after the current one is highlighted, the method returns
				// without drawing a line from the current point.
				if (index >= routePoints.size())
					return;
				pointLatLngs.add(((RouteSegment) routePoints.get(index)).startPoint);
				color = 0x880000FF;
			} else {
				// index + 1 is in range because the loop guard keeps index below size - 1.
				pointLatLngs.add(((RouteSegment) routePoints.get(index + 1)).startPoint);
				if (((RouteSegment) routePoints.get(index)).highlighted
						|| ((RouteSegment) routePoints.get(index + 1)).highlighted)
					color = 0x88F80000;
				else
					color = 0x880000FF;
				index++;
			}
			baiduMap.addOverlay(new PolylineOptions().width(10)
					.color(color).points(pointLatLngs));
		}
	}

	static ArrayList toRouteSegments(HistoricalRouteActivity activity, ArrayList locations) {
		ArrayList segments = new ArrayList();
		// An unchecked cast; each element of locations must be a LocationInfo.
		for (LocationInfo location : (ArrayList<LocationInfo>) locations) {
			RouteSegment segment = new RouteSegment();
			// locationType 1 marks a point as highlighted. That selects the base-station icon in
			// showRoute and the red or skipped lines in drawRouteSegments.
			if (location.locationType == 1) {
				segment.highlighted = true;
			}
			LatLng latLng;
			// correctedFlag 1 selects the corrected coordinates over the raw ones.
			if (location.correctedFlag == 1) {
				latLng = new LatLng(location.correctedLatitude, location.correctedLongitude);
			} else {
				latLng = new LatLng(location.latitude, location.longitude);
			}
			// convert the GPS coordinate to the map's coordinate system
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(latLng);
			segment.startPoint = converter.convert();
			// rawPoint keeps the unconverted coordinate; showRoute computes marker rotation from
			// these, not from the converted startPoint.
			segment.rawPoint = latLng;
			segment.state = location.state;
			// time is stored already formatted for display, and showRoute places it into each
			// marker's extra Bundle.
			segment.time = AppUtils.formatServerTime(location.time);
			segments.add(segment);
		}
		return segments;
	}

	/**
	 * 地图点击监听器
	 */
	private BaiduMap.OnMapClickListener mapClickListener = new HistoricalRouteMapClickListener(this);

	/**
	 * Marker点击监听器
	 */
	private BaiduMap.OnMarkerClickListener markerClickListener = new HistoricalRouteMarkerClickListener(
			this);

	/**
	 * These listeners are built in field initialisers, so each receives the activity before
	 * onCreate has set up any view.
	 */
	private View.OnTouchListener abandonTouchListener = new HistoricalRouteStartTextTouchListener(this);

	private View.OnTouchListener sureTouchListener = new HistoricalRouteEndTextTouchListener(this);

	private View.OnTouchListener panelTouchListener = new HistoricalRouteNoTouchListener(this);

	private View.OnClickListener buttonClickListener = new HistoricalRouteClickListener(this);

	@Override
	protected void onDestroy() {
		// The map is cleared while mapView still exists, because baiduMap came from it; mapView is
		// then destroyed and dropped.
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Forwards the pause to the map view and turns off the my-location layer, which onStart
		// turns back on.
		mapView.onPause();
		baiduMap.setMyLocationEnabled(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Username and device list are reloaded on every resume, so changes made elsewhere show up
		// when the activity returns.
		username = ProjectApplication.getInstance().getUsername();
		deviceList = loadDeviceList();
		mapView.onResume();
		super.onResume();
	}

	/**
	 * Refreshes ObjectCache from the local database for the current user and returns one map per
	 * cached tracker.
	 */
	private ArrayList loadDeviceList() {

		ArrayList localTrackerInfos = null;
		TrackerDao trackerDao;
		try {
			trackerDao = new TrackerDao();
		} catch (Exception e) {
			e.printStackTrace();
			// If the DAO cannot be created, an empty list is returned and ObjectCache is left
			// unchanged.
			return new ArrayList();
		}
		localTrackerInfos = trackerDao.queryTrackersByUser(username);
		trackerDao.close();

		// A null query result leaves ObjectCache as it was, so the returned maps come from the
		// earlier cache contents.
		if (localTrackerInfos == null) {
			return buildDeviceMaps();
		}
		ObjectCache.setObjects(localTrackerInfos);

		return buildDeviceMaps();
	}

	/**
	 * Synchronized on the activity. Null cache entries are skipped, and each map carries the id,
	 * name and sticker URL under fixed keys.
	 */
	private synchronized ArrayList buildDeviceMaps() {
		ArrayList newDeviceMap = new ArrayList();
		for (int i = 0; i < ObjectCache.count(); ++i) {
			TrackerInfo tracker = ObjectCache.getByIndex(i);
			if (tracker != null) {
				HashMap map = new HashMap();
				map.put("spot_tracker_id", tracker.trackerId);
				map.put("spot_tracker_name", tracker.name);
				map.put("spot_head_url", tracker.stickerUrl);
				newDeviceMap.add(map);
			}
		}
		return newDeviceMap;
	}

	/**
	 * Redraws the whole route: the map is cleared first, so old markers and lines never stay
	 * behind.
	 */
	static void showRoute(HistoricalRouteActivity activity) {
		activity.baiduMap.clear();
		if (activity.routePoints != null && activity.routePoints.size() > 0) {
			for (int i = 0; i <= activity.routePoints.size() - 1; i++) {
				RouteSegment point = (RouteSegment) activity.routePoints.get(i);
				// With one point, i == 0 is tested first, so the start icon is used and no end
				// icon appears. With two points only start and end icons are drawn.
				BitmapDescriptor descriptor = i == 0 ? activity.startIcon
						: i == activity.routePoints.size() - 1 ? activity.endIcon
								: point.highlighted ? activity.baseStationIcon : activity.gpsIcon;
				// rotate the marker along the direction from the previous point
				float rotation = 0.0F;
				// Rotation applies only to middle points where AppUtils.hasGpsFix holds for the state; start and
				// end markers stay unrotated.
				if (i > 0 && i < activity.routePoints.size() - 1 && AppUtils.hasGpsFix(point.state)) {
					// The angle runs from the previous raw point to this one.
					rotation = AppUtils.markerRotation(((RouteSegment) activity.routePoints.get(i - 1)).rawPoint, point.rawPoint);
				}
				Marker marker = (Marker) activity.baiduMap.addOverlay(new MarkerOptions().position(point.startPoint)
						.icon(descriptor).rotate(rotation));
				String time = point.time;
				if (AppUtils.isStatusKnown(point.state)) {
					if (AppUtils.isDeviceMoving(point.state)) {
						activity.getString(R.string.status_moving);
					} else if (AppUtils.isDeviceStatic(point.state)) {
						activity.getString(R.string.status_quiet);
					} else if (AppUtils.isDeviceClosed(point.state)) {
						activity.getString(R.string.status_closed);
					}
					if (AppUtils.hasGpsFix(point.state)) {
						activity.getString(R.string.gps_location_desc);
					} else {
						activity.getString(R.string.base_location_desc);
					}
				}
				// point.state is stored under both a location key and a device key, next to the
				// formatted time, for the marker click listener to read.
				Bundle bundle = new Bundle();
				bundle.putLong("com.bigbangtech.locationshoes.location.state", point.state);
				bundle.putString("com.bigbangtech.locationshoes.location.time", time);
				bundle.putLong("com.bigbangtech.locationshoes.device.state", point.state);
				marker.setExtraInfo(bundle);
			}
			// The camera centres on the last point, the newest position in the list.
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
					((RouteSegment) activity.routePoints.get(activity.routePoints.size() - 1)).startPoint);
			activity.baiduMap.animateMapStatus(update);
			// Lines are added after the markers. includeAgps selects the drawing mode.
			activity.drawRouteSegments(activity.includeAgps);
		} else {
			// A null or empty route draws nothing beyond clearing the map, and only the
			// no-location message is passed to AppUtils.showInfoToast.
			AppUtils.showInfoToast(activity.context.getString(R.string.noLocationInfoPleaseCheck));
		}
	}

	/**
	 * Builds the show (inOut == 0) or hide (inOut == 1) animation for the view.
	 * 
	 * @param view
	 * @param inOut
	 * @return
	 */
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	public final AnimatorSet createFlipAnimation(final View view, final int inOut) {
		// Show: alpha 0 to 1 together with rotationY easing to 0, both over 600 ms.
		final ObjectAnimator animatorAlphaIn = ObjectAnimator.ofFloat(view, "alpha", new float[] { 0.0F, 1.0F });
		animatorAlphaIn.setDuration(600);
		animatorAlphaIn.setInterpolator(new AccelerateInterpolator());

		// Integer division: a 400 px wide view starts at 100 degrees. A view not yet laid out has
		// width 0 and does not rotate.
		ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(view, "rotationY", new float[] { view.getWidth() / 4, 0.0F });
		animatorRotation.setDuration(600);
		animatorRotation.setInterpolator(new DecelerateInterpolator());

		// Hide: alpha 1 to 0 together with rotationY 0 to width / 4, both over 500 ms.
		ObjectAnimator animatorAlphaOut = ObjectAnimator.ofFloat(view, "alpha", new float[] { 1.0F, 0.0F });
		animatorAlphaOut.setDuration(500);
		animatorAlphaOut.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorRotationY = ObjectAnimator.ofFloat(view, "rotationY", new float[] { 0.0F, view.getWidth() / 4 });
		animatorRotationY.setDuration(500);
		animatorRotationY.setInterpolator(new DecelerateInterpolator());

		ObjectAnimator animatorUpOut = ObjectAnimator.ofFloat(view, "y", new float[] { 0.0F, view.getHeight() });
		animatorUpOut.setDuration(500);
		animatorUpOut.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorUpOutFar = ObjectAnimator.ofFloat(view, "y", new float[] { 0.0F, view.getHeight() << 1 });
		animatorUpOutFar.setDuration(500);
		animatorUpOutFar.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorUpIn = ObjectAnimator.ofFloat(view, "y", new float[] { view.getHeight(), 0.0F });
		animatorUpIn.setDuration(500);
		animatorUpIn.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorUpInFar = ObjectAnimator.ofFloat(view, "y", new float[] { view.getHeight() << 1, 0.0F });
		animatorUpInFar.setDuration(500);
		animatorUpInFar.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorRotateIn = ObjectAnimator.ofFloat(view, "rotation", new float[] { 0.0F, 360.0F });
		animatorRotateIn.setDuration(500);
		animatorRotateIn.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator animatorRotateOut = ObjectAnimator.ofFloat(view, "rotation", new float[] { 360.0F, 0.0F });
		animatorRotateOut.setDuration(500);
		animatorRotateOut.setInterpolator(new AccelerateInterpolator());

		// The listeners sit on the alpha animators, so they follow the start and end of the show
		// and hide animations.
		animatorAlphaIn.addListener(new HistoricalRouteShowListener(this));
		animatorAlphaOut.addListener(new HistoricalRouteHideListener(this));

		AnimatorSet showAnimator = new AnimatorSet();
		showAnimator.play(animatorAlphaIn).with(animatorRotation);
		AnimatorSet hideAnimator = new AnimatorSet();
		hideAnimator.play(animatorAlphaOut).with(animatorRotationY);
		AnimatorSet composite = new AnimatorSet();
		// Any inOut other than 0 or 1 returns an empty AnimatorSet.
		switch (inOut) {
		case 0:
			composite.playSequentially(new Animator[] { showAnimator });
			break;
		case 1:
			composite.playSequentially(new Animator[] { hideAnimator });
			break;
		}
		return composite;

	}

	/**
	 * activity_historical_route onCreate create the page and functionality
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised before setContentView inflates the MapView in the layout.
		SDKInitializer.initialize(getApplicationContext());
		this.setContentView(R.layout.activity_historical_route);
		resources = this.getResources();

		imageLoadListener = new CachedImageLoadingListener();

		trackerId = this.getIntent().getIntExtra("tracker_id", -1);
		// trackerDevice's stickerUrl and name are read later in this method, so ObjectCache must
		// hold the tracker whose id the intent passes.
		trackerDevice = ObjectCache.findById(trackerId);
		context = this;

		imageOptions = AppUtils.headImageOptions();

		timeConverter = new IdentitySeekBarMapper();
		defaultStartDate = AppUtils.startOfTodayKey();
		defaultEndDate = AppUtils.currentTimeKey();
		// Both dates use yyyyMMdd from the current time; updateEndKey picks tomorrowDate after
		// midnight wraps.
		todayDate = new SimpleDateFormat("yyyyMMdd").format(new Date(
				System.currentTimeMillis()));
		java.util.Date tomorrow = AppUtils.addDays(new Date(System.currentTimeMillis()), 1);
		tomorrowDate = new SimpleDateFormat("yyyyMMdd").format(tomorrow);
		// 8400 units is 7:00 and 1200 units one hour, so the slider window starts as 07:00 to
		// 08:00 before timeConverter.
		startMinutes = 8400;
		continueMinutes = 1200;

		startKey = AppUtils.startOfTodayKey();
		endKey = AppUtils.currentTimeKey();

		// These calls replace the startKey and endKey just assigned with keys built from the
		// slider values.
		updateStartKey();
		updateEndKey();

		deviceNameText = (TextView) findViewById(R.id.historical_route_choice_device_name);
		backButton = (TextView) findViewById(R.id.historical_route_back_btn);
		startTimeShowText = (TextView) findViewById(R.id.historical_route_show_start_time_text);
		endTimeShowText = (TextView) findViewById(R.id.historical_route_show_end_time_text);


		// The shown times come from defaultStartDate and defaultEndDate, matching the first
		// loadRoute call below.
		startTimeShowText.setText(AppUtils.formatTimeKey(defaultStartDate) );
		endTimeShowText.setText(AppUtils.formatTimeKey(defaultEndDate));

		// when click the abandon button in set the search time
		abandonButton = (TextView) findViewById(R.id.historical_set_time_dialog_abandon_btn);
		// when click the sure button in set the search time
		sureButton = (TextView) findViewById(R.id.historical_set_time_dialog_sure_btn);
		// when click the choice device in change the search device
		deviceImage = (ImageView) findViewById(R.id.historical_route_choice_device);
		// show the search start clock
		startTimeText = (TextView) findViewById(R.id.historical_start_time_text);
		// show the search last time
		continueTimeText = (TextView) findViewById(R.id.historical_continue_time_text);
		// the panel, when click this panel, not execute the map click event at
		// the background
		// this panel have the start and end search time and start and end
		// search date
		setTimeLayout = (LinearLayout) findViewById(R.id.historical_show_set_time_linear);
		// this linear layout keeps touches on the function buttons from
		// reaching the map in the background
		functionLayout = (LinearLayout) findViewById(R.id.historical_route_function_linear);
		// share btn
		shareButton = (Button) findViewById(R.id.historical_route_share_btn);
		// AGPS location toggle
		agpsToggleButton = (ToggleButton) findViewById(R.id.historical_route_agps_location_btn);

		calendarWindowLayout = (LinearLayout) findViewById(R.id.layout_calendar_window);

		backButton.setOnClickListener(buttonClickListener);
		abandonButton.setOnTouchListener(abandonTouchListener);
		abandonButton.setOnClickListener(buttonClickListener);
		sureButton.setOnClickListener(buttonClickListener);
		sureButton.setOnTouchListener(sureTouchListener);
		deviceImage.setOnClickListener(buttonClickListener);
		setTimeLayout.setOnTouchListener(panelTouchListener);
		functionLayout.setOnTouchListener(panelTouchListener);
		shareButton.setOnClickListener(buttonClickListener);
		agpsToggleButton.setOnClickListener(buttonClickListener);

		initCalendar();

		// When the sticker URL equals the fixed default image address, the bundled avatar is shown
		// instead of loading the image.
		if (this.trackerDevice
				.stickerUrl
				.equals("http://api.locationservice.example/lbs/images/tracker/def.png")) {
			deviceImage.setImageDrawable(resources
					.getDrawable(R.drawable.watermelon_avatar));
		} else {
			ImageLoader.getInstance().displayImage(
					trackerDevice.stickerUrl, deviceImage, imageOptions,
					imageLoadListener);
		}

		deviceNameText.setText(trackerDevice.name);
		// assign attentions to the start time seek bar
		startTimeSeekBar = (DefaultDiscreteSeekBar) findViewById(R.id.seek_start_time);
		// Each bar has its own listener, one for the start time and one for the duration.
		startTimeSeekBar.setOnProgressChangeListener(new HistoricalRouteSeekListener(this));
		continueTimeSeekBar = (DefaultDiscreteSeekBar) findViewById(R.id.seek_continue_time);
		continueTimeSeekBar.setOnProgressChangeListener(new HistoricalRouteDurationSeekListener(this));

		mapView = (MapView) this.findViewById(R.id.historical_route_map);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();

		// 普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 设置缩放比例 15.0f
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		// Zoom level 15 is applied before any route is drawn.
		baiduMap.setMapStatus(msu);

		// Set an OnMarkerClickListener for the BaiduMap
		baiduMap.setOnMarkerClickListener(markerClickListener);

		// 点击地图事件
		baiduMap.setOnMapClickListener(mapClickListener);

		// icons for the points on the map

		gpsIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_gps_point);
		baseStationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_base_station_point);
		endIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_end_point);
		startIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_start_point);

		// All four marker icons are set before this load, since showRoute chooses among them.
		loadRoute(defaultStartDate, defaultEndDate);

		// The guide overlay dialog is shown only when AppUtils.shouldShowGuide returns true for
		// this key.
		if (AppUtils.shouldShowGuide(this, "menghistoricalroute")) {
			MengBanDialogBuilder catchDialog = new MengBanDialogBuilder(context,
					R.drawable.historical_route_mengban, "menghistoricalroute");
			catchDialog.createDialog().show();
		}
	}

	@Override
	protected void onStart() {
		baiduMap.setMyLocationEnabled(true);
		// The receiver listens for INTENT_ACTION_CHOICE_DEVICE_STATE. onStop unregisters it.
		choiceDeviceReceiver = new HistoricalDeviceChoiceReceiver(this);
		// Only INTENT_ACTION_CHOICE_DEVICE_STATE broadcasts reach the receiver.
		IntentFilter choiceDeviceFilter = new IntentFilter();
		choiceDeviceFilter.addAction(INTENT_ACTION_CHOICE_DEVICE_STATE);
		registerReceiver(choiceDeviceReceiver, choiceDeviceFilter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Pairs with registerReceiver in onStart, so each start registers a fresh receiver and
		// each stop removes it.
		unregisterReceiver(choiceDeviceReceiver);
		super.onStop();
	}

}
