package com.zentania.locationmanager.widget.swipemenulistview;

import android.view.View;

/**
 * Passes a tap on a menu item to the list's listener, then closes the row unless it returns true.
 */
final class SwipeMenuItemViewClickListener implements View.OnClickListener {
	private SwipeMenuListView listView;
	private SwipeMenuLayout layout;
	private int index;

	SwipeMenuItemViewClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
		this.listView = listView;
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (listView.menuItemClickListener == null
				|| !listView.menuItemClickListener.onMenuItemClick(layout.position, index)) {
			layout.close();
		}
	}
}
