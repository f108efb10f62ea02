/*
 * A page-change listener whose constructor ignores the activity it is given and whose three
 * callbacks do nothing, so attaching it leaves page changes unhandled.
 */
package com.zentania.locationmanager;

public final class EmptyPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    public EmptyPageListener(HomeActivity activity) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
