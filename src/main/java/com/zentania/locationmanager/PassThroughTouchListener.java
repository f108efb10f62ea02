/*
 * Touch listener that returns false for every event, leaving it to the view's own handling.
 */
package com.zentania.locationmanager;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener implements View.OnTouchListener {

    PassThroughTouchListener(HomeMessageHandler handler) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
