/*
 * Drawer-scroll listener whose start and end callbacks both do nothing; the constructor's argument
 * is not kept.
 */
package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

final class EmptyDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

    EmptyDrawerScrollListener(HomeActivity activity) {
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onScrollStarted() {
    }
}
