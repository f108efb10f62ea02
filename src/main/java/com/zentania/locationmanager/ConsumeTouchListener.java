/*
 * Touch listener that consumes every event, so the view it is set on handles no touches itself.
 */
package com.zentania.locationmanager;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {

    ConsumeTouchListener(HistoricalRouteActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
