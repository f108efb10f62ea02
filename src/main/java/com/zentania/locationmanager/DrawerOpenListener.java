package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

/**
 * The share drawer only shows abandon and sure; opening it changes nothing.
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	DrawerOpenListener(MyLocationShoesShareActivity activity) {
	}

	@Override
	public final void onDrawerOpened() {
	}
}
