/*
 * The home screen. It shows a Baidu map with the phone's own location and the last stored position
 * of the chosen tracker device, alongside pagers for statistics, messages and function tiles, a
 * sliding drawer and a side drag layout. onCreate wires every view and listener once.
 * onStart/onStop pair the orientation monitor with the broadcast receiver, and onResume/onPause
 * pair the location client, the my-location layer and a one-minute timer task. The chosen device's
 * id, name and head URL live in the ProjectApplication singleton, where an id of -1 means none is
 * chosen. Child activities report back through result codes in onActivityResult, which mostly
 * rerun DeviceListTask. The static helpers take the activity as an argument so separate listener
 * and task classes can drive the screen.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.AppUtils;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.adapter.FragmentStateListAdapter;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.sensor.OrientationMonitor;
import com.zentania.locationmanager.ddpush.OnlineService;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.database.UpdateInfo;
import com.zentania.locationmanager.database.UpdateManager;
import com.zentania.locationmanager.fragment.DayStatisticsFragment;
import com.zentania.locationmanager.fragment.MessageFragment;
import com.zentania.locationmanager.fragment.SystemMessageFragment;
import com.zentania.locationmanager.fragment.FriendsMessageFragment;
import com.zentania.locationmanager.fragment.MonthStatisticsFragment;
import com.zentania.locationmanager.fragment.SlidingFragment;
import com.zentania.locationmanager.fragment.WeekStatisticsFragment;
import com.zentania.locationmanager.lbsservice.FunctionListLoader;
import com.zentania.locationmanager.service.UpdateFriendsIntentService;
import com.zentania.locationmanager.widget.CustomSlidingDrawer;
import com.zentania.locationmanager.widget.CustomViewPager;
import com.zentania.locationmanager.widget.dialog.MengBanDialogBuilder;
import com.zentania.locationmanager.widget.draglayout.DragLayout;
import com.zentania.locationmanager.widget.draglayout.DragStatus;
import com.zentania.locationmanager.widget.notimportant.DemoBase;
import com.google.zxing.client.android.CaptureActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class HomeActivity extends DemoBase implements OnGetGeoCoderResultListener
{
	/**
	 * Static, so it is shared by every instance of the activity. onKeyDown sets it on the first
	 * back press and exits the app on a press while it is still true.
	 */
	static Boolean backPressedOnce = false;
	/**
	 * Public and static so other classes can reach the drag layout. It is reassigned on each
	 * onCreate.
	 */
	public static DragLayout dragLayout;
	private OrientationMonitor motionTracker;
	private Timer refreshTimer;
	private LocationBroadcastReceiver statusReceiver;
	private HeartbeatTimerTask refreshTask;
	private FunctionListLoader functionListLoader;
	UpdateManager updateManager = new UpdateManager(this);
	UpdateInfo updateInfo = null;
	/**
	 * One SlidingFragment per page of function tiles, rebuilt by loadPages on every onResume.
	 */
	private ArrayList pageFragments;
	private Fragment pageFragment;
	CustomViewPager messagePager;
	private ArrayList messageFragments;
	private ViewPager slidingPager;
	private String userId = "";
	boolean loggedIn = false;
	private ToggleButton drawerButton;
	private ImageView avatarView;
	private LinearLayout accountLayout;
	private LinearLayout settingsLayout;
	private LinearLayout questionLayout;
	private LinearLayout aboutLayout;
	private LinearLayout handleLayout;
	private TextView loginButton;
	private TextView scanButton;
	Context context;
	TextView mainViewButton;
	TextView messageViewButton;
	CustomSlidingDrawer slidingDrawer;
	/**
	 * Each entry is a HashMap with the keys spot_tracker_id (Integer), spot_tracker_name and
	 * spot_head_url, built by buildSpotList.
	 */
	ArrayList spotList;
	TrackerInfo spotInfo;
	TextView dayStatisticsView;
	TextView weekStatisticsView;
	TextView monthStatisticsView;
	private Fragment dayFragment;
	private Fragment weekFragment;
	private Fragment monthFragment;
	TextView deviceNameView;
	ToggleButton toggleButton;
	ViewPager cartogramPager;
	private ArrayList cartogramFragments;
	TextView systemMessageText;
	TextView friendsMessageText;
	TextView activityMessageText;
	private Fragment systemMessageFragment;
	private Fragment friendsMessageFragment;
	private Fragment activityMessageFragment;
	private TextView userNameView;
	LinearLayout statisticsLayout;
	LinearLayout messageLayout;
	RelativeLayout functionLayout;
	Button locationButton;
	Button pedometerButton;
	Button shareButton;
	Button setButton;
	ImageView equipmentImage;
	ImageButton locateMyselfButton;
	ImageView bottomLineView;
	ImageView dragTopView;
	ImageView newMessageIcon;
	private boolean newMessageState = false;
	Resources resources;
	int direction;
	/**
	 * Computed in onCreate from the display width. For example, a 1080-pixel display gives 360
	 * here and 720 in the next field.
	 */
	int thirdOfScreenWidth;
	int twoThirdsOfScreenWidth;
	private LocationClient locationClient;
	BaiduMap baiduMap;
	MapView mapView = null;
	boolean mapReady = true;
	GeoCoder geoCoder = null;
	InfoWindow infoWindow = null;
	LatLng myLatLng = null;
	LatLng deviceLatLng = null;
	/**
	 * Built at field initialisation with this activity. onCreate registers it with the location
	 * client.
	 */
	private MyLocationListener locationListener = new MyLocationListener(this);
	private MyLocationConfiguration.LocationMode locationMode;
	float accuracy;
	Marker spotMarker;
	/**
	 * Number of function tiles shown on each page of the sliding pager.
	 */
	private int pageSize = 6;
	private ArrayList functions = new ArrayList();
	Animation dragTopEndAnimation = null;
	Animation dragTopStartAnimation = null;
	int selectedTab = 0;
	int messageTab = 0;
	DisplayImageOptions imageOptions;

	/**
	 * Converts a GPS coordinate into the Baidu map's coordinate system. A null input returns null,
	 * with no conversion attempted.
	 */
	public static LatLng toBdCoordinate(LatLng gpsLatLng)
	{
		LatLng bdLatLng = null;
		CoordinateConverter converter;
		if (gpsLatLng != null)
		{
			converter = new CoordinateConverter();
			// The source type must be set before coord and convert, or the converter does not know
			// what it is converting from.
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(gpsLatLng);
			bdLatLng = converter.convert();
		}
		return bdLatLng;
	}

	/**
	 * These handlers are created when the activity is constructed, each holding a reference to it.
	 * updateDeviceList and onResume swap some of them onto the device buttons.
	 */
	BaiduMap.OnMapClickListener mapClickListener = new HomeMapClickListener(this);
	BaiduMap.OnMarkerClickListener markerClickListener = new HomeMarkerClickListener(this);
	View.OnClickListener clickListener = new HomeClickListener(this);
	/**
	 * Used by onResume on the four device buttons while no device is chosen (id -1).
	 */
	private View.OnClickListener loginClickListener = new LoggedOutClickListener(this);
	/**
	 * Used by updateDeviceList on the device buttons when the user has no trackers at all.
	 */
	View.OnClickListener deviceClickListener = new BindDeviceHintClickListener(this);
	private View.OnTouchListener mainTouchListener = new ShowTrackTouchListener(this);
	private View.OnTouchListener messageTouchListener = new ShowMessageTouchListener(this);
	Handler uiHandler = new HomeMessageHandler(this);
	Handler statusHandler = new AvatarResetHandler(this);

	/**
	 * 重新读取手环列表并刷新底部控件
	 */
	static void updateDeviceList(HomeActivity activity)
	{
		// Clears the application's needs-update flag first, so the device list counts as current
		// once this rebuild has run.
		ProjectApplication.getInstance().setNeedUpdateDevices(false);
		activity.spotList = activity.getSpotList();
		if (activity.spotList.size() > 0)
		{
			// -1 means no device is chosen yet. The first tracker in the list then becomes the
			// choice, and its id, head URL and name are copied into the application singleton.
			if (-1 == ProjectApplication.getInstance().getChoiceDeviceId().intValue())
			{
				ProjectApplication.getInstance().setChoiceDeviceId(((Integer) ((HashMap) activity.spotList.get(0)).get("spot_tracker_id")).intValue());
				ProjectApplication.getInstance().setChoiceDeviceUrl(((HashMap) activity.spotList.get(0)).get("spot_head_url").toString());
				ProjectApplication.getInstance().setChoiceDeviceName(((HashMap) activity.spotList.get(0)).get("spot_tracker_name").toString());
				// An uptime of 0 lies in the past, so message 5 is delivered as soon as the UI
				// queue reaches it. Both branches post it.
				activity.uiHandler.sendEmptyMessageAtTime(5, 0L);
			}
			else
			{
				activity.uiHandler.sendEmptyMessageAtTime(5, 0L);
			}
		}
		else
		{
			// With no trackers, the handle shows the choose-equipment image and the add-devices
			// text instead of a device.
			activity.equipmentImage.setImageBitmap(BitmapFactory.decodeResource(activity.resources,
					R.drawable.btn_sliding_handle_choice_equipment));
			activity.deviceNameView.setText(activity.resources.getString(R.string.add_devices));
		}
		activity.equipmentImage.setOnClickListener(activity.clickListener);
		// Device buttons get the normal click handler only when trackers exist. Otherwise every
		// tap goes to the bind-device hint handler.
		if (activity.spotList.size() > 0)
		{
			activity.toggleButton.setOnClickListener(activity.clickListener);
			activity.locationButton.setOnClickListener(activity.clickListener);
			activity.pedometerButton.setOnClickListener(activity.clickListener);
			activity.shareButton.setOnClickListener(activity.clickListener);
			activity.setButton.setOnClickListener(activity.clickListener);
		}
		else
		{
			activity.toggleButton.setOnClickListener(activity.deviceClickListener);
			activity.locationButton.setOnClickListener(activity.deviceClickListener);
			activity.pedometerButton.setOnClickListener(activity.deviceClickListener);
			activity.shareButton.setOnClickListener(activity.deviceClickListener);
			activity.setButton.setOnClickListener(activity.deviceClickListener);
		}
	}

	/**
	 * 在地图上标出当前手环的最后位置
	 */
	static void showDeviceMarker(HomeActivity activity)
	{
		// Removes every overlay, including any earlier marker, so only one device marker is ever
		// on the map after this call.
		activity.baiduMap.clear();
		int deviceId = ProjectApplication.getInstance().getChoiceDeviceId();
		// The last location comes from the local database by the chosen device id. If there is
		// none, the map stays cleared and no listeners are set.
		LastLocation lastLocation = DeviceLastLocationDao.getLastLocation(activity.context, deviceId);
		if (lastLocation != null)
		{
			// The stored latitude and longitude are treated as GPS coordinates and converted
			// before the marker is placed and the map is centred on it.
			LatLng latLng = toBdCoordinate(new LatLng(lastLocation.latitude, lastLocation.longitude));
			MarkerOptions options = new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
			// The marker is kept in spotMarker. The marker and map click listeners are attached
			// only once a marker exists.
			activity.spotMarker = (Marker) activity.baiduMap.addOverlay(options);
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			activity.baiduMap.setOnMarkerClickListener(activity.markerClickListener);
			activity.baiduMap.setOnMapClickListener(activity.mapClickListener);
		}
	}

	/**
	 * Returns the items of the zero-based page `page` when the list is cut into pages of `size`,
	 * with the end clamped to the list length. For example, 13 items with size 6: page 2 starts at
	 * 12 and ends at 13, giving one item. A page past the end returns an empty list because the
	 * start is not below the end.
	 */
	private static ArrayList subListForPage(ArrayList list, int page, int size)
	{
		ArrayList pageItems = new ArrayList();
		int end = 0;
		if ((page + 1) * size <= list.size())
			end = (1 + page) * size;
		else
			end = list.size();
		for (int j = size * page; ; j++)
		{
			if (j >= end)
				return pageItems;
			pageItems.add(list.get(j));
		}
	}

	/**
	 * 加载滑动界面的数据
	 */
	private void loadPages()
	{
		this.functions = new ArrayList();
		// load fills the loader's tiles list, which then replaces functions. The empty list
		// assigned just above is discarded.
		this.functionListLoader.load();
		this.functions = this.functionListLoader.tiles;
		this.pageFragments = new ArrayList();

		// Page count is the ceiling of tiles / pageSize: 12 tiles make 2 pages, 13 make 3, and 0
		// tiles make no pages at all, so the pager is left empty.
		for (int j=0; j < (((this.functions.size() % this.pageSize == 0) && (this.pageSize != 0)) ? this.functions.size() / this.pageSize : 1 + this.functions.size() / this.pageSize); j++){
			this.pageFragment = new SlidingFragment(subListForPage(this.functions, j, this.pageSize));
			this.pageFragments.add(pageFragment);
		}

		// A new adapter is set on each call and the pager returns to its first page. Since
		// loadPages runs in every onResume, the tiles are reloaded each time the screen comes
		// back.
		this.slidingPager.setAdapter(new FragmentStateListAdapter(getSupportFragmentManager(), pageFragments));
		this.slidingPager.setCurrentItem(0);
		this.slidingPager.setOnPageChangeListener(new EmptyPageListener(this));
	}

	/**
	 * Animates the map to the given point without converting it, so the caller must pass map
	 * coordinates. Does nothing if either the point or the map is null.
	 */
	static void moveMapTo(HomeActivity activity, LatLng latLng)
	{
		if (latLng != null && activity.baiduMap != null)
		{
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
			activity.baiduMap.animateMapStatus(update);
		}
	}

	/**
	 * 获取spotList的方法
	 */
	final ArrayList getSpotList()
	{
		// Reads the user's trackers from the local database, refreshes ObjectCache with them and
		// builds the spot list from the cache. If the DAO cannot be created, an empty list is
		// returned.
		TrackerDao trackerDao = null;
		ArrayList arrayList = null;
		try
		{
			trackerDao = new TrackerDao();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ArrayList();
		}

		ArrayList trackers = null;

		trackers = trackerDao.queryTrackersByUser(this.userId);
		// The DAO is closed right after the query and before the cache is touched.
		trackerDao.close();
		// When the query returns null, the cache is left as it is and the list is built from
		// whatever it already holds.
		if (trackers == null)
		{
			Log.d("HomeActivity", "No spots in db");
			arrayList = buildSpotList();
		}
		else
		{
			ObjectCache.setObjects(trackers);
			arrayList = buildSpotList();
		}
		return arrayList;

	}

	/**
	 * Converts the point and starts a reverse geocode. The address arrives later, asynchronously,
	 * in onGetReverseGeoCodeResult.
	 */
	static void requestAddress(HomeActivity activity, LatLng latLng)
	{
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(toBdCoordinate(latLng)));
	}

	/**
	 * 构造一个手环列表
	 */
	private synchronized ArrayList buildSpotList()
	{
		ArrayList arrayList = new ArrayList();

		for (int i = 0;; i++)
		{
			if (i >= ObjectCache.count())
				return arrayList;
			TrackerInfo item = ObjectCache.getByIndex(i);

			if(item == null)
				continue;

			HashMap localHashMap = new HashMap();
			localHashMap.put("spot_tracker_id", item.trackerId);
			localHashMap.put("spot_tracker_name", item.name);
			localHashMap.put("spot_head_url", item.stickerUrl);
			arrayList.add(localHashMap);
		}
	}

	/**
	 * 刷新用户的基本信息
	 */
	final void refreshUserInfo()
	{
		// Reads the nickname and avatar URL from the "properties" preferences. A missing nickname
		// shows as empty text.
		SharedPreferences sp = this.getSharedPreferences("properties", MODE_PRIVATE);

		String nickName = sp.getString("nickname", "");
		String headUrl = sp.getString("userStickerUrl", "");

		userNameView.setText(nickName);

		// When the stored URL equals this one fixed URL, a bundled drawable is shown instead of
		// downloading the image.
		if (headUrl.equals("http://api.tracker-vendor.example/lbs/images/tracker/def.png"))
		{
			Drawable mDrawable = resources.getDrawable(R.drawable.watermelon_avatar);
			avatarView.setImageDrawable(mDrawable);
		}
		else
		{
			// Otherwise the image loader fetches and displays the URL asynchronously using the
			// head-image options built in onCreate.
			ImageLoader.getInstance().displayImage(headUrl, avatarView, imageOptions);
		}
	}


	/**
	 * Type 0 fades firstView in and slides it from x = its width to x = 0 over 500 ms. Type 1
	 * does the reverse. Any other type returns an empty set. If the view has not been laid out,
	 * its width is 0 and only the fade is visible.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final AnimatorSet createFlipAnimation(View firstView,
			View secondView, int type)
	{
		ValueAnimator fadeIn = ObjectAnimator.ofFloat(firstView, "alpha", new float[]{ 0.0F, 1.0F });
		fadeIn.setDuration(500L);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		ValueAnimator slideIn = ObjectAnimator.ofFloat(firstView, "x", new float[] { firstView.getWidth(), 0.0F });
		slideIn.setDuration(500L);
		slideIn.setInterpolator(new DecelerateInterpolator());
		ValueAnimator fadeOut = ObjectAnimator.ofFloat(firstView, "alpha", new float[]{ 1.0F, 0.0F });
		fadeOut.setDuration(500L);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		ValueAnimator slideOut = ObjectAnimator.ofFloat(firstView, "x", new float[]{ 0.0F, firstView.getWidth()});
		slideOut.setDuration(500L);
		slideOut.setInterpolator(new DecelerateInterpolator());
		// The listeners are attached to the fade animators only, so the show and hide callbacks
		// follow the alpha animation. Each callback receives both views.
		fadeIn.addListener(new HomeViewsShowListener(this, firstView, secondView));
		fadeOut.addListener(new HomeViewsHideListener(this, firstView, secondView));
		AnimatorSet inPart = new AnimatorSet();
		inPart.play(fadeIn).with(slideIn);
		AnimatorSet outPart = new AnimatorSet();
		outPart.play(fadeOut).with(slideOut);
		AnimatorSet animatorSet = new AnimatorSet();

		switch (type)
		{
		case 0:
			// Each case plays a single inner set, in which the fade and the slide run together for
			// 500 ms.
			animatorSet.playSequentially(new Animator[] {inPart});
			break;
		case 1:
			animatorSet.playSequentially(new Animator[] {outPart});
			break;
		}
		return animatorSet;
	}

	/**
	 * Switches on resultCode rather than requestCode, so child activities choose the follow-up
	 * action through the custom code they return.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String scanResult = null;
		switch (resultCode)
		{
		case 100:

			// For code 100, data must carry the scanned text under "code". The uuid and add_state
			// are read as query parameters of that text.
			scanResult = data.getStringExtra("code");
			String uuid = AppUtils.getQueryParameter("code", scanResult);
			// Any add_state other than "1", including a missing one, shows the failure toast and
			// goes no further.
			if (!"1".equals(AppUtils.getQueryParameter("add_state", scanResult)))
			{
				Toast.makeText(this.context, this.resources.getString(R.string.discern_QRCode_failed), Toast.LENGTH_SHORT).show();
				break;
			}

			Intent intent = new Intent(this.context, BindCloudShoesActivity.class);
			intent.putExtra("uuid", uuid);
			startActivityForResult(intent, 101);
			break;
		// After a successful bind, the QR guide overlay is shown if its key says so, and the
		// device list, the user info and the friends service are all refreshed.
		case 102:

			if (AppUtils.shouldShowGuide(this, "mengzxing"))
			{
				new MengBanDialogBuilder(context, R.drawable.zxing_mengban, "mengzxing").createDialog().show();
			}
			new DeviceListTask(this, this.context).execute(new Void[0]);
			new UserInfoTask(this, this.context, false).execute(new Void[0]);
			startService(new Intent(this.context, UpdateFriendsIntentService.class));
			break;
		case 103:

			// The map is cleared before the device list reloads, so a marker for a device that may
			// no longer apply does not linger.
			baiduMap.clear();
			new DeviceListTask(this, this.context).execute(new Void[0]);
			break;
		case 104:

			new DeviceListTask(this, this.context).execute(new Void[0]);
			break;
		case 105:

			new DeviceListTask(this, this.context).execute(new Void[0]);
			break;
		case 114:

			refreshUserInfo();
			break;
		case 115:

			startActivityForResult(new Intent(this.context, ManualInputActivity.class), 101);
			break;
		// Opens the QR scanner under request 107. Code 132 builds the same intent.
		case 116:
			Intent captureIntent = new Intent(this.context, CaptureActivity.class);
			captureIntent.putExtra("com.bigbangtech.QR_CODE", 100);
			captureIntent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
			startActivityForResult(captureIntent, 107);
			break;
		case 119:

			// While the application is not enabled, the handle shows the binding image and a
			// background thread is started. The device list reloads either way.
			if (!ProjectApplication.enabled)
			{
				this.equipmentImage.setImageDrawable(this.resources.getDrawable(R.drawable.binding));
				new Thread(new WaitForAppReadyRunnable(this)).start();
			}
			new DeviceListTask(this, this.context).execute(new Void[0]);
			break;
		case 126:

			new DeviceListTask(this, this.context).execute(new Void[0]);
			break;
		case 132:

			Intent scanIntent = new Intent(this.context, CaptureActivity.class);
			scanIntent.putExtra("com.bigbangtech.QR_CODE", 100);
			scanIntent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
			startActivityForResult(scanIntent, 107);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The map SDK must be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.activity_home);

		this.resources = getResources();
		this.context = this;
		this.userId = ProjectApplication.getInstance().getUsername();
		this.loggedIn = ProjectApplication.getInstance().isLoginState();

		this.imageOptions = AppUtils.headImageOptions();

		this.functionListLoader = new FunctionListLoader(this.context);

		this.mapView = ((MapView)findViewById(R.id.map));
		this.mapView.showZoomControls(false);//隐藏地图的缩放控件和比例尺
		this.mapView.showScaleControl(false);
		this.baiduMap = this.mapView.getMap();
		this.baiduMap.setMyLocationEnabled(true);
		//设置缩放级别
		MapStatusUpdate scale = MapStatusUpdateFactory.zoomTo(14);
		this.baiduMap.setMapStatus(scale);
		//设置位置图标（普通）
		this.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// NORMAL mode with direction shown and a null custom icon, so the SDK's own location
		// marker is used.
		this.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));

		this.locationClient = new LocationClient(this);
		this.locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Results come back in Baidu lat/lng coordinates every 15 000 ms, with address details
		// requested.
		option.setCoorType("bd09ll");
		option.setScanSpan(15000);
		option.setIsNeedAddress(true);
		this.locationClient.setLocOption(option);
		this.locationClient.start();///开启位置请求
		this.motionTracker = new OrientationMonitor(this.getApplicationContext());
		// The orientation monitor's readings go to CompassUpdateListener. Monitoring itself starts
		// in onStart.
		this.motionTracker.setListener(new CompassUpdateListener(this));
		this.geoCoder = GeoCoder.newInstance();
		this.geoCoder.setOnGetGeoCodeResultListener(this);

		this.dragTopView = ((ImageView)findViewById(R.id.home_left_drag_top_view));
		this.statisticsLayout = ((LinearLayout)findViewById(R.id.home_statistics_linearLayout));
		this.messageLayout = ((LinearLayout)findViewById(R.id.home_message_linearLayout));
		this.functionLayout = ((RelativeLayout)findViewById(R.id.home_function_relative));
		this.toggleButton = ((ToggleButton)findViewById(R.id.home_toggle_button));
		this.loginButton = ((TextView)findViewById(R.id.home_login_btn));
		this.scanButton = ((TextView)findViewById(R.id.home_scan_btn));
		this.userNameView = ((TextView)findViewById(R.id.home_draw_user_name));
		this.avatarView = ((ImageView)findViewById(R.id.home_draw_user_head_view));
		this.newMessageIcon = ((ImageView)findViewById(R.id.home_title_new_message_notification_view));
		this.locateMyselfButton = ((ImageButton)findViewById(R.id.home_map_location_myself));
		this.mainViewButton = ((TextView)findViewById(R.id.home_title_show_main_view_btn));
		this.messageViewButton = ((TextView)findViewById(R.id.home_title_show_message_view_btn));

		this.toggleButton.setOnClickListener(this.clickListener);
		this.functionLayout.setOnClickListener(this.clickListener);
		this.loginButton.setOnClickListener(this.clickListener);
		this.scanButton.setOnClickListener(this.clickListener);
		this.locateMyselfButton.setOnClickListener(this.clickListener);

		this.mainViewButton.setOnTouchListener(this.mainTouchListener);
		this.messageViewButton.setOnTouchListener(this.messageTouchListener);

		this.equipmentImage = ((ImageView)findViewById(R.id.sliding_handle_choice_equipment_image));
		this.deviceNameView = ((TextView)findViewById(R.id.home_choice_device_name));
		this.locationButton = ((Button)findViewById(R.id.sliding_handle_location_image));
		this.pedometerButton = ((Button)findViewById(R.id.sliding_handle_sports_pedometer_image));
		this.shareButton = ((Button)findViewById(R.id.sliding_handle_share_image));
		this.setButton = ((Button)findViewById(R.id.sliding_handle_set_image));
		this.equipmentImage.setOnClickListener(this.clickListener);
		this.locationButton.setOnClickListener(this.clickListener);
		this.pedometerButton.setOnClickListener(this.clickListener);
		this.shareButton.setOnClickListener(this.clickListener);
		this.setButton.setOnClickListener(this.clickListener);
		this.dayStatisticsView = ((TextView)findViewById(R.id.home_fragment_day_statistics));
		this.weekStatisticsView = ((TextView)findViewById(R.id.home_fragment_week_statistics));
		this.monthStatisticsView = ((TextView)findViewById(R.id.home_fragment_month_statistics));
		this.bottomLineView = ((ImageView)findViewById(R.id.home_fragment_bottom_line));

		// The screen width from AppUtils sets the underline's minimum width to a third of the
		// screen, matching the three statistics tabs.
		int displayWidth = ((Integer)AppUtils.getScreenSize(this).get("width")).intValue();
		this.bottomLineView.setMinimumWidth(displayWidth / 3);
		int lineWidth = this.bottomLineView.getLayoutParams().width;
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		this.thirdOfScreenWidth = ((int)(localDisplayMetrics.widthPixels / 3.0D));
		this.twoThirdsOfScreenWidth = this.thirdOfScreenWidth << 1;
		this.cartogramPager = ((ViewPager)findViewById(R.id.home_cartogram_fragment_view));
		this.cartogramFragments = new ArrayList();
		this.dayFragment = new DayStatisticsFragment();
		this.weekFragment = new WeekStatisticsFragment();
		this.monthFragment = new MonthStatisticsFragment();
		this.cartogramFragments.add(this.dayFragment);
		this.cartogramFragments.add(this.weekFragment);
		this.cartogramFragments.add(this.monthFragment);
		// The three statistics fragments are added in the order day, week, month. The tab indexes
		// 0 to 2 below must match this order.
		this.cartogramPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), this.cartogramFragments));
		this.cartogramPager.setCurrentItem(0);
		this.cartogramPager.setOnPageChangeListener(new TabSlideAnimationListener(this));
		this.dayStatisticsView.setOnClickListener(new PagerTabClickListener(this, 0));
		this.weekStatisticsView.setOnClickListener(new PagerTabClickListener(this, 1));
		this.monthStatisticsView.setOnClickListener(new PagerTabClickListener(this, 2));

		this.systemMessageText = ((TextView)findViewById(R.id.home_system_message_text));
		this.friendsMessageText = ((TextView)findViewById(R.id.home_friends_message_text));
		this.activityMessageText = ((TextView)findViewById(R.id.home_activity_message_text));

		this.messagePager = ((CustomViewPager)findViewById(R.id.home_message_fragment_view));
		this.messageFragments = new ArrayList();
		this.systemMessageFragment = new SystemMessageFragment();
		this.friendsMessageFragment = new FriendsMessageFragment();
		this.activityMessageFragment = new MessageFragment();
		this.messageFragments.add(this.systemMessageFragment);
		this.messageFragments.add(this.friendsMessageFragment);
		this.messageFragments.add(this.activityMessageFragment);
		// The message pager follows the same pattern: system, friends and activity fragments at
		// indexes 0 to 2, matching the TabClickListener indexes.
		this.messagePager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), this.messageFragments));
		this.messagePager.setCurrentItem(0);
		this.messagePager.setOnPageChangeListener(new TabColorPageListener(this));

		this.systemMessageText.setOnClickListener(new TabClickListener(this, 0));
		this.friendsMessageText.setOnClickListener(new TabClickListener(this, 1));
		this.activityMessageText.setOnClickListener(new TabClickListener(this, 2));

		this.slidingPager = ((ViewPager)findViewById(R.id.sliding_vPager));

		this.handleLayout = ((LinearLayout)findViewById(R.id.handle));
		this.handleLayout.setLongClickable(true);

		this.slidingDrawer = ((CustomSlidingDrawer)findViewById(R.id.home_slidingDrawer));

		// The drawer starts open. Its open, close and scroll listeners are set afterwards.
		this.slidingDrawer.open();

		this.slidingDrawer.setOnDrawerOpenListener(new EmptyDrawerOpenListener(this));

		this.slidingDrawer.setOnDrawerCloseListener(new EmptyDrawerCloseListener(this));
		this.slidingDrawer.setOnDrawerScrollListener(new EmptyDrawerScrollListener(this));
		this.drawerButton = ((ToggleButton)findViewById(R.id.home_drawer_btn));
		this.drawerButton.setOnClickListener(this.clickListener);
		dragLayout = (DragLayout)findViewById(R.id.home_drag);
		dragLayout.setDragListener(new HomeDrawAnimationCallback(this));
		this.accountLayout = ((LinearLayout)findViewById(R.id.home_left_draw_my_account_relative));
		this.settingsLayout = ((LinearLayout)findViewById(R.id.home_left_draw_my_set_relative));
		this.questionLayout = ((LinearLayout)findViewById(R.id.home_left_draw_normal_question));
		this.aboutLayout = ((LinearLayout)findViewById(R.id.home_left_draw_about_more));

		this.accountLayout.setOnClickListener(this.clickListener);
		this.settingsLayout.setOnClickListener(this.clickListener);
		this.questionLayout.setOnClickListener(this.clickListener);
		this.aboutLayout.setOnClickListener(this.clickListener);

		// The version check runs on every creation, logged in or not.
		new VersionCheckTask(this, this.context).execute(new Void[0]);

		// Devices and user info are only fetched for a logged-in user. The version is checked in
		// every case.
		if (this.loggedIn)
		{
			new DeviceListTask(this, this.context).execute(new Void[0]);
			new UserInfoTask(this, this.context, false).execute(new Void[0]);
			if (AppUtils.shouldShowGuide(this, "mengzxing"))
			{
				new MengBanDialogBuilder(this.context, R.drawable.zxing_mengban, "mengzxing").createDialog().show();
			}
		}

		if (AppUtils.shouldShowGuide(this, "menglogin"))
		{
			new MengBanDialogBuilder(this.context, R.drawable.login_mengban, "menglogin").createDialog().show();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the map view and the geocoder. The location client is stopped in onPause
		// instead.
		this.mapView.onDestroy();
		this.geoCoder.destroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result)
	{
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
	{
		// On success, the address is written into the last location of the device chosen when the
		// result arrives, and saved back to the database. A null or failed result only shows a
		// failure toast.
		if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR))
		{
			int deviceId = ProjectApplication.getInstance().getChoiceDeviceId();
			LastLocation lastLocation = DeviceLastLocationDao.getLastLocation(context, deviceId);
			if (lastLocation != null)
			{
				lastLocation.address = result.getAddress();
				DeviceLastLocationDao.saveLocation(context, lastLocation);
			}
		}
		else
		{
			AppUtils.showFailureToast(this.resources.getString(R.string.task_get_device_last_location_failed));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first closes an open drag layout. Otherwise the first press sets the flag, shows a
		// toast and posts message 1 to uiHandler after 2000 ms. A press while the flag is still
		// true finishes the activity and exits the process.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(dragLayout.getStatus() == DragStatus.OPEN){
				dragLayout.close();
			}else if (!backPressedOnce)
			{
				backPressedOnce = true;
				AppUtils.showInfoToast(this.resources.getString(R.string.task_out_app));

				this.uiHandler.sendEmptyMessageDelayed(1, 2000L);
			}
			else
			{
				finish();
				System.exit(0);
			}
		}
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.mapView.onPause();
		// Cancels the heartbeat task created by the last onResume. A new timer and task are
		// created on each resume.
		if (this.refreshTask != null)
			this.refreshTask.cancel();
		this.baiduMap.setMyLocationEnabled(false);
		// Location updates and the my-location layer are switched off while paused and switched
		// back on in onResume.
		if (this.locationClient.isStarted())
			this.locationClient.stop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.mapView.onResume();
		this.baiduMap.setMyLocationEnabled(true);
		if (!this.locationClient.isStarted())
			this.locationClient.start();

		Log.v("robin", ProjectApplication.enabled + "2" + "resume");

		this.userId = ProjectApplication.getInstance().getUsername();
		this.loggedIn = ProjectApplication.getInstance().isLoginState();
		SharedPreferences localSharedPreferences = ProjectApplication.getInstance().getSharedPreferences("properties", MODE_PRIVATE);

		// This flag in the application's shared "properties" preferences decides whether message 8
		// is posted to uiHandler for a logged-in user.
		this.newMessageState = localSharedPreferences.getBoolean("com.bigbangtech.locationshoes.newmessagestate", false);

		if (this.loggedIn)
		{
			// The push service is started on every resume while logged in. The login button is
			// then hidden and the scan button shown, with their click handlers swapped to match.
			Intent localIntent = new Intent(getApplicationContext(), OnlineService.class);
			getApplicationContext().startService(localIntent);
			this.loginButton.setVisibility(View.INVISIBLE);
			this.loginButton.setOnClickListener(null);
			this.scanButton.setVisibility(View.VISIBLE);
			this.scanButton.setOnClickListener(this.clickListener);

			if (this.newMessageState)
			{
				this.uiHandler.sendEmptyMessageAtTime(8, 0L);
			}

		}
		else
		{
			this.loginButton.setVisibility(View.VISIBLE);
			this.loginButton.setOnClickListener(this.clickListener);
			this.scanButton.setVisibility(View.INVISIBLE);
			this.scanButton.setOnClickListener(null);
		}

		// With no chosen device, the four device buttons get the login-hint handler. This
		// overrides whatever updateDeviceList set on them.
		if (-1 == ProjectApplication.getInstance().getChoiceDeviceId().intValue())
		{
			this.locationButton.setOnClickListener(this.loginClickListener);
			this.pedometerButton.setOnClickListener(this.loginClickListener);
			this.shareButton.setOnClickListener(this.loginClickListener);
			this.setButton.setOnClickListener(this.loginClickListener);
		}
		else
		{
			this.locationButton.setOnClickListener(this.clickListener);
			this.pedometerButton.setOnClickListener(this.clickListener);
			this.shareButton.setOnClickListener(this.clickListener);
			this.setButton.setOnClickListener(this.clickListener);
		}

		loadPages();// 加载轮播页面

		if (!ProjectApplication.enabled)
		{
			this.equipmentImage.setImageDrawable(this.resources.getDrawable(R.drawable.binding));
		}

		// The timer is a daemon, so it does not keep the process alive. The first run comes 1 s
		// after resume and then every 60 s, so a 3-minute visit gives about three runs.
		this.refreshTimer = new Timer(true);
		this.refreshTask = new HeartbeatTimerTask(this);
		this.refreshTimer.schedule(this.refreshTask, 1000L, 60000L);
	}

	@Override
	protected void onStart()
	{
		// Starts orientation monitoring and location updates. It registers the receiver for three
		// actions, which onStop unregisters, before calling super.
		this.motionTracker.start();
		this.baiduMap.setMyLocationEnabled(true);
		if (!this.locationClient.isStarted())
		{
			this.locationClient.start();
		}
		this.locationClient.start();

		this.statusReceiver = new LocationBroadcastReceiver(this);

		IntentFilter localIntentFilter = new IntentFilter();

		localIntentFilter.addAction("load_location_info");
		localIntentFilter.addAction("new_system_message");
		localIntentFilter.addAction("show_new_message");

		registerReceiver(this.statusReceiver, localIntentFilter);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		// Must mirror onStart. Unregistering a receiver that is not registered throws
		// IllegalArgumentException on Android.
		this.motionTracker.stop();
		unregisterReceiver(this.statusReceiver);
		super.onStop();
	}

}
