/*
 * Runs a radar-style beacon search screen. onCreate makes the radar background a screen-wide
 * square and starts a Baidu location client. onResume starts the sweep animation, binds this
 * activity to the application's shared beacon manager, posts ScanStartRunnable and schedules a
 * repeating ScanTimerTask. onPause undoes each of these, so the two must stay paired. The static
 * helpers take the activity as an argument and work on its fields: they place clickable markers on
 * deviceLayout or remove them, look up details only for beacons with a stored uuid, and send scan
 * records with lastLocation to SendIBeaconService.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.beacon.BeaconManager;
import com.zentania.locationmanager.database.UuidManagerDao;
import com.zentania.locationmanager.service.SendIBeaconService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

import org.altbeacon.beacon.BeaconConsumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchScanningActivity extends Activity implements BeaconConsumer {
	BeaconManager beaconScanManager;
	private int screenHeight;
	int screenWidth;
	Context context;
	Resources resources;
	DisplayImageOptions imageOptions;
	ImageView beaconView;
	private ScanTimerTask scanTask;
	private Timer scanTimer;
	private LinearLayout radarBackgroundLayout;
	RelativeLayout deviceLayout;

	private TextView backButton;

	private Animation radarAnimation;
	private ImageView radarLineImage;

	private LocationClient locationClient;

	Random random = new Random();
	ArrayList foundBeacons = new ArrayList();

	ArrayList nearbyBeacons = new ArrayList();

	/**
	 * Period in milliseconds of ScanTimerTask. It is read only when onResume schedules the timer,
	 * so changing it later does not change a timer that is already running.
	 */
	private int scanInterval = 10000;
	private BaiduLocationListener locationReceiver = new BaiduLocationListener(
			this);
	/**
	 * While this is null, uploadBeaconRecords sends 0.0 as both latitude and longitude.
	 */
	LatLng lastLocation = null;
	Handler handler = new ScanHandler(this);

	/**
	 * Gets each beacon's uuid from the record UuidManagerDao returns, not from the scan. Any
	 * exception for one beacon is printed and that beacon is skipped, including when the lookup
	 * yields null and reading .uuid fails. The array can therefore be shorter than the list.
	 */
	final JSONArray beaconsToJson(ArrayList beaconList) {
		JSONArray jsonArray = new JSONArray();
		// The cast is unchecked, so any element that is not a BeaconInfo throws ClassCastException
		// here.
		for (BeaconInfo beaconInfo: (ArrayList<BeaconInfo>)beaconList) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("uuid", UuidManagerDao
						.findByUuid(context, beaconInfo.uuid).uuid);
				jsonObject.put("major", beaconInfo.major);
				jsonObject.put("minor", beaconInfo.minor);
				jsonArray.put(jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return jsonArray;
	}

	// Places a beacon marker on the radar in one of eight directions around the center
	static void addBeaconView(SearchScanningActivity activity, int direction,
			int distance, BeaconInfo beaconInfo) {
		// Only the newest marker stays referenced in beaconView. Earlier markers remain children
		// of deviceLayout until clearDeviceViews runs.
		activity.beaconView = new ImageView(activity);
		String imageUrl = ProjectApplication.getInstance().getMarkerImageUrl();
		ImageLoader.getInstance().displayImage(imageUrl, activity.beaconView,
				activity.imageOptions);
		// The marker is a square whose side is a tenth of the screen width, which makes halfMarker
		// its half side.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				activity.screenWidth / 10, activity.screenWidth / 10);
		int center = activity.screenWidth / 2;
		int halfMarker = activity.screenWidth / 20;
		// The offset is distance divided by √2, times the integer center/20. With a width of 1080
		// and distance 4: center 540, halfMarker 54, 4/1.414×27 ≈ 76.37, truncated to 76.
		// Direction 0 then gives top 540−54−76 = 410 and left 486.
		int diagonalOffset = (int) (distance / Math.sqrt(2.0) * (center / 20));
		int top;
		int left;
		// Directions run clockwise from the top: 0 up, 1 up-right, 2 right, 3 down-right, 4 down,
		// 5 down-left, 6 left, 7 up-left. The straight directions also use the √2-reduced offset.
		switch (direction) {
		case 0:
			top = center - halfMarker - diagonalOffset;
			left = center - halfMarker;
			break;
		case 1:
			top = center - halfMarker - diagonalOffset;
			left = center - halfMarker + diagonalOffset;
			break;
		case 2:
			top = center - halfMarker;
			left = center - halfMarker + diagonalOffset;
			break;
		case 3:
			top = center - halfMarker + diagonalOffset;
			left = center - halfMarker + diagonalOffset;
			break;
		case 4:
			top = center - halfMarker + diagonalOffset;
			left = center - halfMarker;
			break;
		case 5:
			top = center - halfMarker + diagonalOffset;
			left = center - halfMarker - diagonalOffset;
			break;
		case 6:
			top = center - halfMarker;
			left = center - halfMarker - diagonalOffset;
			break;
		case 7:
			top = center - halfMarker - diagonalOffset;
			left = center - halfMarker - diagonalOffset;
			break;
		// Any direction outside 0 to 7 puts the marker in the top-left corner.
		default:
			top = 0;
			left = 0;
			break;
		}
		// The margins are measured from deviceLayout's top-left corner. The center of half the
		// screen width lines up with the screen-wide square that onCreate gives the radar
		// background.
		params.setMargins(left, top, 0, 0);
		activity.beaconView.setLayoutParams(params);
		activity.deviceLayout.addView(activity.beaconView, params);
		activity.beaconView.setOnClickListener(new CheckMessageClickListener(activity,
				beaconInfo));
	}

	// Queries details only for beacons whose uuid is known
	static void requestBeaconInfo(SearchScanningActivity activity,
			ArrayList beaconList) {
		// An empty list does nothing. If no beacon has a uuid record, no task starts, so
		// ScanIBeaconsInfoTask is never given an empty list.
		if (beaconList.size() > 0) {
			ArrayList knownBeacons = new ArrayList();
			for (BeaconInfo beaconInfo : (ArrayList<BeaconInfo>) beaconList) {
				if (UuidManagerDao.findByUuid(activity.context, beaconInfo.uuid) != null) {
					knownBeacons.add(beaconInfo);
				}
			}
			if (knownBeacons.size() > 0) {
				new ScanIBeaconsInfoTask(activity, activity.context, knownBeacons)
						.execute(new Void[0]);
			}
		}
	}

	static void clearDeviceViews(SearchScanningActivity activity) {
		// This removes every child view of deviceLayout, markers included.
		activity.deviceLayout.removeAllViews();
	}

	// Sends the scanned beacons together with the last known location to the upload service
	static void uploadBeaconRecords(SearchScanningActivity activity,
			ArrayList beaconList) {
		JSONArray jsonArray = new JSONArray();
		// An empty list still starts the service, with "[]" as the value.
		if (beaconList.size() > 0) {
			for (BeaconInfo beaconInfo : (ArrayList<BeaconInfo>) beaconList) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("beaconId", beaconInfo.beaconId);
					jsonObject.put("rssi", beaconInfo.rssi);
					jsonObject.put("battery", beaconInfo.battery);
					if (activity.lastLocation != null) {
						jsonObject.put("latitude", activity.lastLocation.latitude);
						jsonObject.put("longtitude", activity.lastLocation.longitude);
					} else {
						jsonObject.put("latitude", 0.0);
						jsonObject.put("longtitude", 0.0);
					}
					// Speed and direction are always sent as zero.
					jsonObject.put("speed", 0.0);
					jsonObject.put("direction", 0);
					// The time comes from the moment of upload in the default time zone: eight
					// date digits, a literal T, then six time digits.
					jsonObject.put("recordTime",
							new SimpleDateFormat("yyyyMMdd'T'HHmmss")
									.format(new Date(System.currentTimeMillis())));
				} catch (JSONException e) {
					e.printStackTrace();
					// A failure on any one beacon returns before the service starts, so none of
					// the records is sent.
					return;
				}
				jsonArray.put(jsonObject);
			}
		}
		Intent intent = new Intent(activity.context, SendIBeaconService.class);
		// The whole array travels as one string in the "value" extra.
		intent.putExtra("value", jsonArray.toString());
		Log.d("Test", jsonArray.toString());
		activity.startService(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The sweep restarts only if it had already started. Clearing it first makes the rotation
		// begin again from its start.
		if (radarAnimation != null && radarLineImage != null
				&& radarAnimation.hasStarted()) {
			radarLineImage.clearAnimation();
			radarLineImage.startAnimation(radarAnimation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs before setContentView, because the Baidu map SDK expects to be initialised
		// before its views are created.
		SDKInitializer.initialize(getApplicationContext()); 
		setContentView(R.layout.activity_search_scanning);

		context = this;
		resources = getResources();
		imageOptions = AppUtils.headImageOptions();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		float density = dm.density;
		int densityDPI = dm.densityDpi;

		radarBackgroundLayout = (LinearLayout) findViewById(R.id.search_scanning_radar_background_layout);
		// The square side of screenWidth keeps the radar round. addBeaconView depends on this when
		// it centres markers at screenWidth/2.
		LinearLayout.LayoutParams radarBackgroundLayoutParams = new LinearLayout.LayoutParams(
				screenWidth, screenWidth);
		radarBackgroundLayout.setLayoutParams(radarBackgroundLayoutParams);

		deviceLayout = (RelativeLayout) findViewById(R.id.search_scanning_device_layout);
		backButton = (TextView) findViewById(R.id.search_scanning_back_btn);
		backButton.setOnClickListener(new FinishClickListener(this));

		radarLineImage = (ImageView) findViewById(R.id.radar_line_image);
		ImageView outImgView = new ImageView(this);
		outImgView.setBackgroundResource(R.drawable.scanning_marker);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationReceiver);
		// GPS is on, coordinates come in bd09ll, a fix with address is requested every 5000 ms,
		// and each fix goes to locationReceiver.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onPause() {
		// Undoes what onResume set up. Stopping the ranging keeps the shared manager from calling
		// back into a paused activity.
		super.onPause();
		if (scanTask != null) {
			scanTask.cancel();
		}
		radarLineImage.clearAnimation();
		beaconScanManager.stopRanging();
		beaconScanManager.unbindConsumer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		radarAnimation = AnimationUtils.loadAnimation(this, R.anim.scanning);
		LinearInterpolator interpolator = new LinearInterpolator();
		// The linear interpolator keeps the sweep turning at a constant speed.
		radarAnimation.setInterpolator(interpolator);
		if (radarAnimation != null) {
			radarLineImage.startAnimation(radarAnimation);
		}

		// The manager is taken from the application, so pausing and resuming bind and unbind the
		// same shared instance.
		beaconScanManager = ((ProjectApplication) getApplication())
				.getBeaconManager();
		beaconScanManager.bindConsumer(this);

		// The handler is created on the main thread, so ScanStartRunnable runs there 500 ms after
		// resume.
		new Handler().postDelayed(new ScanStartRunnable(this), 500L);

		// This is a daemon timer. Its first run comes after 1000 ms and later runs follow every
		// scanInterval ms, 10000 by default.
		scanTimer = new Timer(true);
		scanTask = new ScanTimerTask(this);
		scanTimer.schedule(scanTask, 1000L, this.scanInterval);
	}

	@Override
	protected void onDestroy() {
		// onCreate started the location client, so it stops here.
		super.onDestroy();
		locationClient.stop();
	}

}
