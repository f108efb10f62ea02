/*
 * Consumes every touch on the view it is attached to, so the view's own touch handling never runs.
 */
package com.zentania.locationmanager;

import android.view.MotionEvent;
import android.view.View;

final class HistoricalRouteNoTouchListener implements View.OnTouchListener {
    HistoricalRouteNoTouchListener(HistoricalRouteActivity activity) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
