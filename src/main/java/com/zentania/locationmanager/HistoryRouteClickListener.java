/*
 * Finishes the historical route screen when its back button is clicked. Every other view id
 * returns without doing anything.
 */
package com.zentania.locationmanager;

import android.view.View;

final class HistoryRouteClickListener implements View.OnClickListener {
    private SportsPedometerHistoryRouteActivity activity;

    HistoryRouteClickListener(SportsPedometerHistoryRouteActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
            case R.id.sports_pedometer_historical_route_back_btn:
                this.activity.finish();
                return;
        }
    }
}
