/*
 * Shows one tracker's latest stored location, movement state, battery level and avatar, plus a
 * twelve-bar monthly chart, and sends taps on its buttons and panels to one shared click listener.
 * onCreate binds the views, reads the tracker id and queues handler message 1. refreshTrackerInfo
 * reads the newest LocationInfo from LocationDao and the TrackerInfo from ObjectCache, both by
 * that id. A result with request code 127 and result code 125 sets needRefresh and queues message
 * 1 again. The broadcast receiver exists only between onStart and onStop, and each start builds a
 * new one.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.database.LocationDao;
import com.zentania.locationmanager.database.LocationInfo;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Detail screen for one tracker, chosen by the "intent_trackerid" extra. While started it listens
 * for two broadcasts and sends the device commands they carry.
 */
public class MyLocationShoeDetailActivity extends Activity{
	
	/**
	 * Rows and panels bound in onCreate; each of them, like backBtn, gets the same clickListener.
	 */
	private RelativeLayout checkBtn,contacts,unbindDevice,shareDevice,closeDevice,locateFrequencyDevice;
	private TextView backBtn;
	/**
	 * These fields have no access modifier, so other classes in this package can read and set
	 * them.
	 */
	TextView username,address,time,electricQuantityText;
	ImageView headImage,moveStateImage,electricQuantityImage;
	private LinearLayout emergencyTracking,historicalTrack,fence;
	Context context;
	Resources resources;
	TrackerInfo tracker;
	/**
	 * Set to true after request 127 returns result 125; nothing in this class sets it back to
	 * false.
	 */
	boolean needRefresh=false;
	DisplayImageOptions displayOptions;
	int emergencyTrackingTime=5;
	private BarChart barChart;
	/**
	 * Read from the "intent_trackerid" extra, and -1 when that extra is absent; it is the key for
	 * both LocationDao.queryLatest and ObjectCache.findById.
	 */
	int trackerId;
	/**
	 * A new instance is created in each onStart and unregistered in onStop.
	 */
	private ShoeDetailBroadcastReceiver receiver;

	/**
	 * One listener instance shared by every clickable view bound in onCreate.
	 */
	private View.OnClickListener clickListener = new ShoeDetailClickListener(this);

	/**
	 * Message 1 is posted from onCreate and after a matching activity result.
	 */
	private Handler handler = new ShoeDetailHandler(this);

	// shows the tracker's last location, state, battery level and avatar
	void refreshTrackerInfo() {
		// Newest stored location for this tracker; when it is null, the address, time and state
		// views keep whatever they showed before.
		LocationInfo location = LocationDao.queryLatest(context, trackerId);
		if (location != null) {
			address.setText(location.address);
			time.setText(AppUtils.formatServerTime(location.time));
			// The move state and battery views change only when AppUtils.isStatusKnown accepts the state; otherwise
			// the earlier images stay.
			if (AppUtils.isStatusKnown(location.state)) {
				// The checks run in the order closed, static, moving; a state that passes none of
				// them leaves the move-state image unchanged.
				if (AppUtils.isDeviceClosed(location.state)) {
					moveStateImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.state_device_close));
				} else if (AppUtils.isDeviceStatic(location.state)) {
					moveStateImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.state_static));
				} else if (AppUtils.isDeviceMoving(location.state)) {
					moveStateImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.state_run));
				}
				// Battery bands on AppUtils.batteryLevel(state): 7 and above normal, 3 to 6 low, below 3 empty. The
				// text shows ten times that value, e.g. 7 gives "70".
				if (AppUtils.batteryLevel(location.state) >= 7) {
					electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.batterynormal));
				} else if (AppUtils.batteryLevel(location.state) >= 3) {
					electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.batterylow));
				} else {
					electricQuantityImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.batteryempty));
				}
				electricQuantityText.setText(String.valueOf(AppUtils.batteryLevel(location.state) * 10));
			}
		}
		// Name and avatar come from the in-memory ObjectCache, not from the location row, so they
		// are set even when no location is stored.
		tracker = ObjectCache.findById(trackerId);
		if (tracker.stickerUrl != null) {
			// One fixed default-image address is replaced by the bundled watermelon avatar instead
			// of being loaded; any other URL goes through ImageLoader with the head-image options.
			if (tracker.stickerUrl.equals("http://api.tracker.example/lbs/images/tracker/def.png")) {
				headImage.setImageDrawable(resources.getDrawable(R.drawable.watermelon_avatar));
			} else {
				ImageLoader.getInstance().displayImage(tracker.stickerUrl, headImage, displayOptions);
			}
		}
		username.setText(tracker.name);
	}
	 
	@Override  
	    protected void onActivityResult(int requestCode, int resultCode,  
	            Intent data) {  
	        super.onActivityResult(requestCode, resultCode, data);  
	        // Only this pair of request and result codes triggers a refresh; any other result is
	        // passed to the superclass and otherwise ignored.
	        if(requestCode == 127 && resultCode == 125){
	        	needRefresh = true;
	        	// Even with zero delay the message goes through the handler's queue rather than
	        	// being handled inline.
	        	handler.sendEmptyMessageDelayed(1, 0);
	        }
	 }
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_my_location_shoes_detail);
			context = this;
			resources = this.getResources();
			trackerId=getIntent().getIntExtra("intent_trackerid",-1);
			displayOptions = AppUtils.headImageOptions();
			checkBtn = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_check_btn);
			backBtn = (TextView)findViewById(R.id.my_shoes_detail_back_btn);
			headImage=(ImageView)findViewById(R.id.activity_my_shoes_detail_head_image);
			username=(TextView)findViewById(R.id.activity_my_shoes_detail_username);
			address=(TextView)findViewById(R.id.activity_my_shoes_detail_location_address);
			time=(TextView)findViewById(R.id.activity_my_shoes_detail_location_time);
			moveStateImage=(ImageView)findViewById(R.id.activity_my_shoes_move_state_image);
			electricQuantityImage=(ImageView)findViewById(R.id.activity_my_shoes_electric_quantity_image);
			electricQuantityText=(TextView)findViewById(R.id.activity_my_shoes_electric_quantity_text);
			emergencyTracking=(LinearLayout)findViewById(R.id.activity_my_shoes_detail_emergency_tracking);
			historicalTrack=(LinearLayout)findViewById(R.id.activity_my_shoes_detail_historical_track);
			fence=(LinearLayout)findViewById(R.id.activity_my_shoes_detail_fence);
			contacts = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_contacts);
			unbindDevice = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_unbind_device);
			shareDevice = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_share_device);
			closeDevice = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_close_device);
			locateFrequencyDevice = (RelativeLayout)findViewById(R.id.activity_my_shoes_detail_locate_frequency_device);
			checkBtn.setOnClickListener(clickListener);
			backBtn.setOnClickListener(clickListener);
			emergencyTracking.setOnClickListener(clickListener);
			historicalTrack.setOnClickListener(clickListener);
			fence.setOnClickListener(clickListener);
			contacts.setOnClickListener(clickListener);
			unbindDevice.setOnClickListener(clickListener);
			shareDevice.setOnClickListener(clickListener);
			closeDevice.setOnClickListener(clickListener);
			locateFrequencyDevice.setOnClickListener(clickListener);
			handler.sendEmptyMessageDelayed(1, 0);
			
			
			
			// The chart setup below only changes how the chart looks: no grids, legend, Y labels,
			// bar shadows or pinch zoom, with the X labels centred at the bottom.
			barChart = (BarChart) findViewById(R.id.my_location_shoes_bar_chart);
			 
			
	        barChart.setDrawYValues(false);
			barChart.setUnit(resources.getString(R.string.month));
	        barChart.setDescription("");

	        // if more than 60 entries are displayed in the chart, no values will be
	        // drawn
	        barChart.setDrawYValues(true);
	        barChart.setMaxVisibleValueCount(60);

	        // scaling can now only be done on x- and y-axis separately
	        barChart.set3DEnabled(false);
	        barChart.setPinchZoom(false);

	        barChart.setDrawBarShadow(false);

	        barChart.setDrawVerticalGrid(false);
	        barChart.setDrawHorizontalGrid(false);
	        barChart.setDrawGridBackground(false);
	        
	        XLabels xl = barChart.getXLabels();
	        xl.setPosition(XLabelPosition.BOTTOM);
	        xl.setCenterXLabelText(true);

	        xl.setSpaceBetweenLabels(0); // choose to have less space between labels if needed

	        barChart.setDrawYLabels(false);

	        barChart.setDrawLegend(false);


	        // setting data
	        BarChart mChart = barChart;
	        // One entry per month; entry x index i lines up with position i in xVals below.
	        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
	        for(int i=0;i<12;i++)
	        {
	        		// Math.random() * 70 lies in [0, 70), the int cast truncates it to 0..69, and
	        		// adding 30 gives a whole-number height from 30 to 99; for example, 0.5 gives
	        		// 35 + 30 = 65.
	        		float val = (int) (Math.random() * 70) + 30;
	        		yVals1.add(new BarEntry(val, i));
	       }
	        		
	        BarDataSet barDataSet = new BarDataSet(yVals1, "New DataSet " );
	        // 20 percent of each bar's slot is left as space between bars.
	        barDataSet.setBarSpacePercent(20f);
	        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
	        barDataSet.setHighLightAlpha(255);
	        ArrayList<String> xVals = new ArrayList<String>();
	        xVals.add("Jan");
	        xVals.add("Feb");
	        xVals.add("Mar");
	        xVals.add("Apr");
	        xVals.add("May");
	        xVals.add("Jun");
	        xVals.add("Jul");
	        xVals.add("Aug");
	        xVals.add("Sep");
	        xVals.add("Okt");
	        xVals.add("Nov");
	        xVals.add("Dec");
	        // Pairs the twelve labels with the single data set; there is one label for each x
	        // index from 0 to 11.
	        BarData data = new BarData(xVals, barDataSet);

	        mChart.setData(data);
	        mChart.invalidate();
	        // Bars grow upward over 2500 ms once the data is set.
	        mChart.animateY(2500);
	        Log.i("contactsStr1", ""+trackerId);
	    }
	 @Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onStart() {
		super.onStart();
		//广播
		receiver=new ShoeDetailBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();// 关注对象
		// The filter lists just these two actions, so no other broadcast reaches the receiver.
		filter.addAction("reset_device_local_frequency");
		filter.addAction("emergency_tracking");
		this.registerReceiver(receiver, filter);// 注册广播
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Must stay paired with the registration in onStart, because unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		this.unregisterReceiver(receiver);//注销广播
	}
	
}
