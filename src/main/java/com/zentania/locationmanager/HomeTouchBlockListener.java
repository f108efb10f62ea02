/*
 * Touch listener that consumes every event; the handler passed to its constructor is not kept.
 */
package com.zentania.locationmanager;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchBlockListener implements View.OnTouchListener {

    HomeTouchBlockListener(HomeMessageHandler handler) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
