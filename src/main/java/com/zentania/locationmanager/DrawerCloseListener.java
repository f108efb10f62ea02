package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * Closing the share drawer drops the selection and redraws the rows.
 */
final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	private MyLocationShoesShareActivity activity;

	DrawerCloseListener(MyLocationShoesShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrawerClosed() {
		activity.selectedItems.clear();
		activity.adapter.notifyDataSetChanged();
	}
}
