/*
 * Posts message 6 to uiHandler when a finger first goes down on the view. Moves, lifts and other
 * actions are ignored.
 */
package com.zentania.locationmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

final class ShowTrackTouchListener implements View.OnTouchListener {

    private HomeActivity activity;

    ShowTrackTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final boolean onTouch(final View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.uiHandler.sendEmptyMessageAtTime(6, 0);
                break;
            default:
                break;
        }
        // Returning false lets the event continue to the view's own touch handling instead of
        // consuming it here.
        return false;

    }
}
