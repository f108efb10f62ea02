/*
 * Drawer-close listener that does nothing; the constructor's argument is not kept.
 */
package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

final class EmptyDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    EmptyDrawerCloseListener(HomeActivity activity) {
    }

    @Override
    public void onDrawerClosed() {
    }
}
