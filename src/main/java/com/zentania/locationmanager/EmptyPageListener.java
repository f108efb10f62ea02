package com.zentania.locationmanager;

/**
 * Ignores page changes. The activity argument is accepted but not kept.
 */
public final class EmptyPageListener implements android.support.v4.view.ce {

    public EmptyPageListener(HomeActivity activity) {

    }

    @Override
    public final void a(int i) {

    }
}
