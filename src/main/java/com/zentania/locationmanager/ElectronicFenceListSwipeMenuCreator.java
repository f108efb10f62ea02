/*
 * Builds each fence row's swipe menu from two items in a fixed order. Index 0 is a spacer and
 * index 1 is the delete button that the swipe click listener acts on.
 */
package com.zentania.locationmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

// 侧拉菜单
final class ElectronicFenceListSwipeMenuCreator implements SwipeMenuCreator {
	private ElectronicFenceListActivity activity;

	ElectronicFenceListSwipeMenuCreator(ElectronicFenceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void create(SwipeMenu menu) {
		SwipeMenuItem spacerItem = new SwipeMenuItem(activity.getApplicationContext());
		spacerItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// A width of 0 dp gives the spacer no visible size. Its empty title means no text shows,
		// but it still holds index 0, which keeps delete at index 1.
		spacerItem.setWidth(ElectronicFenceListActivity.dp2px(activity, 0));
		spacerItem.setTitle("");
		spacerItem.setTitleSize(18);
		spacerItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(spacerItem);

		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The delete item is 90 dp wide with a red background and an icon but no title.
		deleteItem.setWidth(ElectronicFenceListActivity.dp2px(activity, 90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
