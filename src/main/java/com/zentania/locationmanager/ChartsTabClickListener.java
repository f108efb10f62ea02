/*
 * Each instance holds one page index from construction, and a click switches the charts activity's
 * pager to that page.
 */
package com.zentania.locationmanager;

import android.view.View;

public final class ChartsTabClickListener implements View.OnClickListener {
    private SportsPedometerChartsActivity activity;
    private int index = 0;

    public ChartsTabClickListener(SportsPedometerChartsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void onClick(View view) {
        this.activity.pager.setCurrentItem(this.index);
    }
}
