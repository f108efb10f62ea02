/*
 * Builds each friend row's swipe menu from two 90dp-wide items, a gray call item and a red delete
 * item. The order of the addMenuItem calls sets their indexes, 0 for call and 1 for delete, which
 * FriendsSwipeItemClickListener switches on.
 */
package com.zentania.locationmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class FriendsSwipeMenuCreator implements SwipeMenuCreator {

	private FriendsListActivity activity;

	FriendsSwipeMenuCreator (FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void create (SwipeMenu menu) {
		SwipeMenuItem callItem = new SwipeMenuItem(
				activity.getApplicationContext());
		callItem.setBackground(new ColorDrawable(Color.rgb(0xD3, 0xD3,
				0xD3)));
		// The width is set in pixels, so the 90dp value goes through the activity's dp2px first.
		callItem.setWidth(FriendsListActivity.dp2px(activity, 90));
		callItem.setIcon(R.drawable.ic_call);
		callItem.setTitleSize(18);
		callItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(callItem);

		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
				0x25)));
		deleteItem.setWidth(FriendsListActivity.dp2px(activity, 90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
