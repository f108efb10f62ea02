/*
 * Tints the sure button's text while the view it is attached to is touched: white on down and
 * move, light blue on up. Other actions, such as cancel, keep the current color.
 */
package com.zentania.locationmanager;

import android.view.MotionEvent;
import android.view.View;

final class HistoricalRouteEndTextTouchListener implements View.OnTouchListener {
    private HistoricalRouteActivity activity;

    HistoricalRouteEndTextTouchListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.sureButton.setTextColor(activity.resources.getColor(R.color.white));
                break;
            case MotionEvent.ACTION_UP:
                activity.sureButton.setTextColor(activity.resources.getColor(R.color.light_blue));
                break;
            case MotionEvent.ACTION_MOVE:
                activity.sureButton.setTextColor(activity.resources.getColor(R.color.white));
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
