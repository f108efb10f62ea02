package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * The picture-source drawer needs no work when it closes.
 */
final class PersonalDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	PersonalDrawerCloseListener(PersonalCenterActivity activity) {
	}

	@Override
	public final void onDrawerClosed() {
	}
}
