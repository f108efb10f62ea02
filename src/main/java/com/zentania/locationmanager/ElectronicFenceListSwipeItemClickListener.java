/*
 * Acts on taps in a fence row's swipe menu. Index 1, the delete item the menu creator adds second,
 * starts ElectronicFenceDeleteTask with the row's sn as text. Other indices do nothing, and false
 * is returned in every case.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

// 左拉菜单
final class ElectronicFenceListSwipeItemClickListener implements SwipeMenuItemClickListener {
	private ElectronicFenceListActivity activity;

	ElectronicFenceListSwipeItemClickListener(ElectronicFenceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(int position, int index) {
		switch (index) {
		case 1:
			// 删除所选围栏
			HashMap item = (HashMap) activity.fenceMaps.get(position);
			ElectronicFenceDeleteTask task = new ElectronicFenceDeleteTask(activity, activity,
					activity.trackerId, item.get("sn").toString());
			task.execute();
			break;

		default:
			break;
		}
		return false;
	}
}
