/*
 * Shows the electronic fences stored for one tracker in a swipe-menu list, with back and add
 * buttons and swipe, click and long-click handlers attached in onCreate. The tracker id comes from
 * the launching Intent and is the key for every load. FenceListLoadTask starts a load when the
 * activity is created and again when a child screen returns result code 111 or 112.
 * reloadFenceList rebuilds the list from FenceDao rows: it turns each fence into a string-keyed
 * map and installs a fresh adapter over those maps, so fenceInfos, fenceMaps and adapter are
 * replaced together on each refresh.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.database.FenceDao;
import com.zentania.locationmanager.lbsservice.FenceInfoMan;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 电子围栏列表Activity
 */
public class ElectronicFenceListActivity extends Activity{
	private TextView backButton;			//!< 返回按钮
	private TextView addButton;				//!< 添加按钮
	ElectronicFenceListAdapter adapter;		//!< 电子围栏列表Adapter
	SwipeMenuListView swipeListView;		//!< 电子围栏列表
	ArrayList fenceInfos = new ArrayList();	//!< 电子围栏列表信息
	ArrayList fenceMaps = null;				//!< 电子围栏信息映射
	int trackerId;
	Resources resources;
	
	private View.OnClickListener clickListener = new ElectronicFenceListClickListener(this);

	/**
	 * dp转换为px
	 */
	static int dp2px(ElectronicFenceListActivity activity, int dp)
	{
		// Converts with the display density of the activity's resources and truncates toward zero;
		// for example 60dp at density 1.5 gives 90px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
	}
	
	/**
	 * 从数据库重新加载电子围栏列表并刷新显示
	 */
	static void reloadFenceList(ElectronicFenceListActivity activity)
	{
		// Built fresh on each call, so the new adapter never shares a list with the previous one.
		ArrayList fences = new ArrayList();
		if(activity.fenceInfos != null)
		{
			activity.fenceInfos.clear();
		}
		// Replaces the field with the query result after the old list has been emptied; the result
		// may be null, which the next check handles.
		activity.fenceInfos = FenceDao.queryByTracker(activity, activity.trackerId);
		if(activity.fenceInfos != null && activity.fenceInfos.size() != 0)
		{
			for(int i=0;i<activity.fenceInfos.size();i++)
			{
				FenceInfoMan.FenceInfo fence = (FenceInfoMan.FenceInfo)activity.fenceInfos.get(i);
				// Null rows are skipped, so the map list can be shorter than fenceInfos and
				// positions in the two lists need not match.
				if(fence != null)
				{
					HashMap<String, Object> fenceMap = new HashMap<String, Object>();
					fenceMap.put("trackerID", fence.trackerId);
					fenceMap.put("sn", fence.sn);
					fenceMap.put("fenceLatitude", fence.fenceLatitude);
					fenceMap.put("fenceLongitude", fence.fenceLongitude);
					fenceMap.put("fenceRadius", fence.fenceRadius);
					fenceMap.put("railName", fence.railName);
					fenceMap.put("railType", fence.railType);
					fenceMap.put("railDesc", fence.railDesc);
					fences.add(fenceMap);
				}
			}
		}
		// On a null or empty query result the adapter gets an empty list and the view shows no
		// rows.
		activity.fenceMaps = fences;
		activity.adapter = new ElectronicFenceListAdapter(activity, activity.fenceMaps);
		activity.swipeListView.setAdapter(activity.adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Both recognised result codes trigger the same reload; any other code leaves the list
		// unchanged.
		switch(resultCode)
		{
		case 111:
			new FenceListLoadTask(this,this,trackerId).execute();
			break;
		case 112:
			new FenceListLoadTask(this,this,trackerId).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronic_fence);
		resources = getResources();
		Intent intent = getIntent();
		// Defaults to -1 when the Intent carries no tracker id, and that value is passed on
		// unchanged to every load.
		trackerId = intent.getIntExtra("tracker_id", -1);
		
		backButton = (TextView) findViewById(R.id.electronic_fence_back_btn);
		addButton = (TextView) findViewById(R.id.electronic_fence_add_btn);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		swipeListView = (SwipeMenuListView)findViewById(R.id.electronic_fence_swipe_list);
		
		ElectronicFenceListSwipeMenuCreator creator = new ElectronicFenceListSwipeMenuCreator(this);
		swipeListView.setMenuCreator(creator);
		
		swipeListView.setOnMenuItemClickListener(new ElectronicFenceListSwipeItemClickListener(this));
		swipeListView.setOnSwipeListener(new ElectronicFenceListSwipeListener(this));
		swipeListView.setOnItemLongClickListener(new ElectronicFenceListItemLongClickListener(this));
		swipeListView.setOnItemClickListener(new ElectronicFenceListItemClickListener(this));
		
		// reloadFenceList sets its adapter on swipeListView, so the view must be looked up before
		// any load can refresh it.
		new FenceListLoadTask(this,this, trackerId).execute();//加载电子围栏列表
		
		
	}
}
