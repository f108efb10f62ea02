/*
 * Lists the user's friends from the local database in a swipe-menu list with pull-to-refresh.
 * loadFriendMaps reads all friends through FriendDao and turns each one into a map keyed for
 * FriendsListAdapter, and refreshFriendList puts that list behind a new adapter. FriendsLoadTask
 * is started when the local list is empty on creation, or when a child screen returns 108 or 109.
 * Result 130 carries a code and opens a confirm dialog whose add button hands that code to
 * AddFriendConfirmListener.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.zentania.locationmanager.widget.PullToRefreshView;
import com.zentania.locationmanager.widget.dialog.EditChoiceDialogBuilder;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友列表Activity
 */
public class FriendsListActivity extends Activity{
	private TextView backButton;					//!< 返回按钮
	private TextView addButton;						//!< 添加好友按钮
	private FriendsListAdapter adapter;				//!< 好友列表Adapter
	private SwipeMenuListView listView;				//!< 好友列表
	Dialog dialog;
	Handler handler = new Handler();
	PullToRefreshView refreshView;	//!< 下拉刷新与上拉加载控件
	private ArrayList loadedFriends = null;			//!< 存放加载的好友内容
	/**
	 * Kept in step with the adapter's data, because refreshFriendList sets both together.
	 */
	ArrayList friendMaps = null;					//!< 存放当前与adapter一致的好友列表信息
	Resources resources;
	private View.OnClickListener clickListener = new FriendsListClickListener(this);
	
	/**
	 * 侧滑菜单项宽度，固定为90dp
	 */
	static int dp2px(FriendsListActivity activity, int dp)
	{
		// At density 2.0 this returns 180px, whatever dp value is passed.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, activity.getResources().getDisplayMetrics());
	}
	
	/**
	 * 更新好友列表显示数据
	 */
	final void refreshFriendList()
	{
		friendMaps = loadFriendMaps();
		adapter = new FriendsListAdapter(this, this, friendMaps, R.id.activity_friends_swipe_list);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Synchronized on the activity, so two calls cannot clear and replace loadedFriends at the
	 * same time.
	 */
	private synchronized ArrayList loadFriendMaps() {
		ArrayList friends = new ArrayList();
		if(loadedFriends != null)
		{
			// Empties the previous list before the field is replaced.
			loadedFriends.clear();
		}
		loadedFriends = FriendDao.queryAll(this);
		// A null or empty query gives an empty, non-null list, so callers can call size() on the
		// result.
		if(loadedFriends == null || loadedFriends.size() == 0)
		{
			return friends;
		}
		else
		{
			for(int i=0;i<loadedFriends.size();i++)
			{
				UserInfoMan.UserInfo friend = (UserInfoMan.UserInfo)loadedFriends.get(i);
				if(friend == null)
				{
					continue;
				}
				else
				{
					HashMap<String, Object> friendMap = new HashMap<String, Object>();
					friendMap.put("user_head", friend.stickerUrl);
					friendMap.put("user_name", friend.name);
					// The nickname key takes the same value as the name key.
					friendMap.put("user_nickname", friend.name);
					friendMap.put("user_number", friend.phoneNumber);
					friendMap.put("user_id", friend.userId);
					friends.add(friendMap);
				}
			}
			return friends;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode)
		{
		case 108:
			new FriendsLoadTask(this,this).execute();//加载好友信息
			break;
		case 109:
			new FriendsLoadTask(this,this).execute();//加载好友信息
			break;
		case 130:
			// data must be non-null for this result code, because the code extra is read from it.
			String code = data.getStringExtra("code");
			EditChoiceDialogBuilder builder = new EditChoiceDialogBuilder(this);
			// The positive button is labelled abandon and the negative one add, and the builder
			// itself is passed to the add listener.
			builder.setTitle(resources.getString(R.string.add_friends_check_info))
			.setPositiveButton(resources.getString(R.string.abandon), new FriendsDismissListener(this))
			.setNegativeButton(resources.getString(R.string.add), new AddFriendConfirmListener(this, code, builder)).create().show();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		resources = getResources();
		backButton = (TextView) findViewById(R.id.friends_back_btn);
		addButton = (TextView) findViewById(R.id.friends_add_btn);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		listView = (SwipeMenuListView) findViewById(R.id.activity_friends_swipe_list);
		
		// Runs after listView is found, since it sets the adapter on that view.
		refreshFriendList();
		
		FriendsSwipeMenuCreator creator = new FriendsSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		
		listView.setOnMenuItemClickListener(new FriendsSwipeItemClickListener(this));
		
		
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		
		refreshView = (PullToRefreshView) findViewById(R.id.activity_friends_pullToRefreshView);
		refreshView.setOnHeaderRefreshListener(new RefreshFriendsCallback(this));
		refreshView.setOnFooterRefreshListener(new DelayedRefreshCallback(this));
		
		// Reads the database again; an empty result starts a FriendsLoadTask to fetch friends.
		friendMaps = loadFriendMaps();
		if(friendMaps.size() == 0)
		{
			new FriendsLoadTask(this,this).execute();//加载好友信息
		}
		
	}
}
