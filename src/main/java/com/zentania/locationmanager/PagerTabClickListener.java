/*
 * Jumps cartogramPager to the page index fixed at construction, so one instance per tab header
 * maps a tap to its page.
 */
package com.zentania.locationmanager;

import android.view.View;

public final class PagerTabClickListener implements View.OnClickListener {

    private HomeActivity activity;

    private int index = 0;

    public PagerTabClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.cartogramPager.setCurrentItem(index);
    }
}
