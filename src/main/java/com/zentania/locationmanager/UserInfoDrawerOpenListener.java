package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * The picture-source drawer needs no work when it opens.
 */
final class UserInfoDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	UserInfoDrawerOpenListener(MyLocationShoesUserInfoActivity activity) {
	}

	@Override
	public final void onDrawerOpened() {
	}
}
