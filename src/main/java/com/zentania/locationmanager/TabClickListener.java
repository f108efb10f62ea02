/*
 * Switches messagePager to the page index given at construction when the tab header is tapped.
 */
package com.zentania.locationmanager;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    private HomeActivity activity;

    private int index = 0;

    public TabClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.messagePager.setCurrentItem(index);
    }
}
