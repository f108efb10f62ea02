package com.zentania.locationmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

// 侧拉菜单
final class ElectronicFenceListSwipeMenuCreator implements SwipeMenuCreator {
	private ElectronicFenceListActivity activity;

	ElectronicFenceListSwipeMenuCreator(ElectronicFenceListActivity eaa) {
		this.activity = eaa;
	}

	@Override
	public final void create(SwipeMenu menu) {
		SwipeMenuItem item1 = new SwipeMenuItem(activity.getApplicationContext());
		item1.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		// This zero-width, untitled item takes index 0. That puts delete at index 1, the index the
		// swipe click listener handles.
		item1.setWidth(ElectronicFenceListActivity.dp2px(activity, 0));
		item1.setTitle("");
		item1.setTitleSize(18);
		item1.setTitleColor(Color.WHITE);
		menu.addMenuItem(item1);

		SwipeMenuItem item5 = new SwipeMenuItem(activity.getApplicationContext());
		item5.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The delete button is 90 dp wide, converted through dp2px.
		item5.setWidth(ElectronicFenceListActivity.dp2px(activity, 90));
		item5.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(item5);
	}
}
