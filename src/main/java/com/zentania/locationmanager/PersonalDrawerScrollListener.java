/*
 * Both callbacks have empty bodies, and the constructor keeps no reference to the activity, so an
 * instance holds no state.
 */
package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * Scrolling the picture-source drawer does nothing.
 */
final class PersonalDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

	PersonalDrawerScrollListener(PersonalCenterActivity activity) {
	}

	@Override
	public final void onScrollEnded() {
	}

	@Override
	public final void onScrollStarted() {
	}
}
