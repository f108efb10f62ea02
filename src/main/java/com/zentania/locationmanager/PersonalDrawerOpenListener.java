package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * The picture-source drawer needs no work when it opens.
 */
final class PersonalDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	PersonalDrawerOpenListener(PersonalCenterActivity activity) {
	}

	@Override
	public final void onDrawerOpened() {
	}
}
