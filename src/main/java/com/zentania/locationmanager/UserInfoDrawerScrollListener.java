/*
 * Listener with empty bodies, so starting or ending a scroll of the drawer does nothing.
 */
package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * Scrolling the picture-source drawer does nothing.
 */
final class UserInfoDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

	UserInfoDrawerScrollListener(MyLocationShoesUserInfoActivity activity) {
	}

	@Override
	public final void onScrollEnded() {
	}

	@Override
	public final void onScrollStarted() {
	}
}
