package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * The picture-source drawer needs no work when it closes.
 */
final class UserInfoDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	UserInfoDrawerCloseListener(MyLocationShoesUserInfoActivity activity) {
	}

	@Override
	public final void onDrawerClosed() {
	}
}
