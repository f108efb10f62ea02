/*
 * Drawer-open listener that does nothing; the constructor's argument is not kept.
 */
package com.zentania.locationmanager;

import android.widget.SlidingDrawer;

final class EmptyDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    EmptyDrawerOpenListener(HomeActivity activity) {
    }

    @Override
    public void onDrawerOpened() {
    }
}
