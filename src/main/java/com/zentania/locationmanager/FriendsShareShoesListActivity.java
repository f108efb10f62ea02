/*
 * Lists the devices a friend shares with the user, for the friend whose id arrives in the
 * launching Intent. onCreate sets up the swipe menu and its listeners and starts a
 * GetDeviceListTask for that id. showShoeList turns a loaded TrackerInfo list into maps keyed for
 * ShoesListAdapter and installs a new adapter over them.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友共享设备列表Activity
 */
public class FriendsShareShoesListActivity extends Activity{
	private TextView backButton;							//!< 返回按钮
	SwipeMenuListView listView;								//!< 好友共享设备列表
	ShoesListAdapter adapter;								//!< 好友共享设备列表Adapter
	ArrayList trackers = new ArrayList();					
	ArrayList shoeList;										//!< 好友共享设备列表
	Resources resources;
	Context context;
	private int userId;
	DisplayImageOptions imageOptions;
	/**
	 * One-element array holding the same id as userId, filled in onCreate.
	 */
	Integer[] userIdHolder = new Integer[1];
	private View.OnClickListener clickListener = new ShareShoesBackClickListener(this);
	
	/**
	 * 侧滑菜单项宽度，固定为90dp
	 */
	static int dp2px(FriendsShareShoesListActivity activity, int dp)
	{
		// At density 1.5 this returns 135px, whatever dp value is passed.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, activity.getResources().getDisplayMetrics());
	}
	
	/**
	 * Synchronized on the activity; shoes must be non-null, and null entries are skipped, so the
	 * map list may be shorter than the input.
	 */
	final synchronized ArrayList toShoeMaps(ArrayList shoes)
	{
		ArrayList maps = new ArrayList();
		
		for(int i=0;i<shoes.size();i++)
		{
			TrackerInfo tracker = (TrackerInfo)shoes.get(i);
			if(tracker != null)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("spot_tracker_id", tracker.trackerId);
				map.put("spot_head_url", tracker.stickerUrl);
				map.put("spot_tracker_name", tracker.name);
				// The nickname key takes the tracker's owner name.
				map.put("spot_tracker_nickname", tracker.ownerName);
				maps.add(map);
			}
		}
		return maps;
	}
	
	/**
	 * 用加载到的设备列表刷新显示
	 */
	static void showShoeList(FriendsShareShoesListActivity activity, ArrayList shoes)
	{
		activity.shoeList = activity.toShoeMaps(shoes);
		// A new adapter replaces the old one on each call, and the row resource id passed here
		// goes to it unchanged.
		activity.adapter = new ShoesListAdapter(activity, activity.context, activity.shoeList, R.id.activity_my_shoes_swipe_list);
		activity.listView.setAdapter(activity.adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_share_shoes);
		context = this;
		resources = getResources();
		imageOptions = AppUtils.headImageOptions();
		
		Intent intent = getIntent();
		userId = intent.getIntExtra("user_id", -1);
		// Written right after userId is read, so both fields hold -1 when the Intent has no id.
		userIdHolder[0] = userId;
		
		backButton = (TextView) findViewById(R.id.friend_share_shoes_back_btn);
		backButton.setOnClickListener(clickListener);
		
		listView = (SwipeMenuListView) findViewById(R.id.friend_share_shoes_list);
		ShoesSwipeMenuCreator creator = new ShoesSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new ShoesSwipeMenuItemClickListener(this));
		listView.setOnSwipeListener(new ShoesSwipeListener(this));
		listView.setOnItemLongClickListener(new ShoesLongClickListener(this));
		
		new GetDeviceListTask(this, context,userId).execute();
		
		
	}
}
