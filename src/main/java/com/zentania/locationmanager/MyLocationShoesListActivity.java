/*
 * Lists the trackers bound to the logged-in user in a swipe-menu list and drives the add-device
 * flow through chained activity results. Each onResume queries TrackerDao for the user's trackers,
 * stores them in ObjectCache and rebuilds the adapter from maps built out of that cache. Results
 * 103 and 119 set changed and start a RefreshTask. When back is pressed after a change, result 105
 * is set before finishing.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;
import com.google.zxing.client.android.CaptureActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLocationShoesListActivity extends Activity {

	private TextView backBtn ,addBtn;
	private SwipeMenuListView listView;
	private ShoeListAdapter adapter;
	private String logTag="MyLocationShoesActivity";
	/**
	 * Row maps from buildSpotMaps, replaced on every reloadList; each element is a HashMap keyed
	 * by the spot_ strings.
	 */
	ArrayList items;
	private String username = "";
	private View.OnClickListener clickListener = new ListClickListener(this);
	Context context;
	Resources resources;
	/**
	 * Set by results 103 and 119 or by markChanged; it is never cleared here, and it makes back
	 * return result 105.
	 */
	boolean changed = false;
	DisplayImageOptions displayOptions;

	// always converts 90 dp to pixels; the argument is not used
	int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
	}

	// always marks the list as changed
	boolean markChanged(boolean value) {
		changed = true;
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch uses resultCode only and ignores requestCode, so the same code from any child
		// activity takes the same branch.
		switch (resultCode) {
		case 100:
			// The code extra is passed to AppUtils.getQueryParameter with the name code, and its
			// return value becomes the uuid extra for the bind screen.
			String code = data.getStringExtra("code");
			String uuid = AppUtils.getQueryParameter("code", code);
			Intent bindIntent = new Intent(context, BindCloudShoesActivity.class);
			bindIntent.putExtra("uuid", uuid);
			this.startActivityForResult(bindIntent, 101);
			break;
		case 115://手动输入
			Intent manualIntent = new Intent(context, ManualInputActivity.class);
			this.startActivityForResult(manualIntent, 101);
			break;
			case 116://扫描二维码返回
				Intent input = new Intent(context, CaptureActivity.class);
				input.putExtra("com.bigbangtech.QR_CODE", 100);
				input.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
				this.startActivityForResult(input,107);
				break;
		// Results 103 and 119 do the same thing: flag the change and reload through a RefreshTask.
		case 103://绑定鞋 到列表
			changed = true;
			new RefreshTask(this, context).execute();
			break;
		case 119://从绑定界面返回刷新
			changed = true;
			new RefreshTask(this, context).execute();
			break;
		}
	}
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_loaction_shoes);
		resources = this.getResources();
		context = this;
		displayOptions = AppUtils.headImageOptions();
		// Read once here and used by every later loadSpots query.
		username = ProjectApplication.getInstance().getUsername();

		backBtn = (TextView) findViewById(R.id.my_shoes_back_btn);
		addBtn = (TextView) findViewById(R.id.my_shoes_add_btn);
		backBtn.setOnClickListener(clickListener);
		addBtn.setOnClickListener(clickListener);
		
		listView = (SwipeMenuListView) findViewById(R.id.activity_my_shoes_swipe_list);

	
	
		ShoesListSwipeMenuCreator menuCreator = new ShoesListSwipeMenuCreator(this);
		// set creator
		listView.setMenuCreator(menuCreator);

		// listener item click event
		listView.setOnMenuItemClickListener(new ShoesListSwipeListener(this));
		// set SwipeListener
		listView.setOnSwipeListener(new ShoesListSwipeItemListener(this));

		listView.setOnItemLongClickListener(new ShoesListLongClickListener(this));
		listView.setOnItemClickListener(new ShoesListItemClickListener(this));

	}

	

	/**
	 * A new adapter is built on each call instead of updating the old one, so every reload rebinds
	 * the whole list.
	 */
	final void reloadList() {
		items = this.loadSpots();
		adapter = new ShoeListAdapter(this, this, items, R.id.activity_my_shoes_swipe_list);
		listView.setAdapter(adapter);
	}

	private ArrayList loadSpots() {
		TrackerDao dao = null;
		try {
			// If the DAO cannot be created, an empty list is returned and ObjectCache is left as
			// it was.
			dao = new TrackerDao();
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList();
		}

		ArrayList result = dao.queryTrackersByUser(username);

		Log.d(logTag, "loading data from database, size = " + (result == null ? 0 : result.size()));
		dao.close();
		// On a null query result the cache is not replaced, so buildSpotMaps still lists whatever
		// trackers ObjectCache already held.
		if (result == null) {
			Log.d(logTag, "No spots in db");
			return buildSpotMaps();
		} else {
			ObjectCache.setObjects(result);
			return buildSpotMaps();
		}
	}

	/**
	 * Reads ObjectCache by index up to its count and skips null slots, so the result can be
	 * shorter than the cache; a cache of 3 with one null slot yields 2 maps.
	 */
	private synchronized ArrayList buildSpotMaps() {
		ArrayList result = new ArrayList();
		for (int i = 0; i < ObjectCache.count(); i++) {
			TrackerInfo tracker = ObjectCache.getByIndex(i);
			if (tracker != null) {
				HashMap map = new HashMap();
				map.put("spot_tracker_id", tracker.trackerId);
				map.put("spot_head_url", tracker.stickerUrl);
				map.put("spot_tracker_name", tracker.name);
				map.put("spot_tracker_phone", tracker.phoneNumber);
				result.add(map);
			}
		}
		return result;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, is handled; repeats from a held key do
		// nothing.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (this.changed) {
				// Result 105 signals that the list changed; without a change, no result is set
				// before finishing.
				this.setResult(105, new Intent());
				this.finish();
			}
			this.finish();
		}
		// Returns false for every key, including back after finish has been called.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up database changes made while another screen was in
		// front.
		reloadList();
	}
}
