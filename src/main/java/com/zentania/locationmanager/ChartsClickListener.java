/*
 * Finishes the pedometer charts screen when its back button is clicked. Any other view id falls to
 * default and is ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ChartsClickListener implements View.OnClickListener {
    private SportsPedometerChartsActivity activity;

    ChartsClickListener(SportsPedometerChartsActivity sportsPedometerChartsActivity) {
        this.activity = sportsPedometerChartsActivity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.sports_pedometer_charts_back_btn:
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
