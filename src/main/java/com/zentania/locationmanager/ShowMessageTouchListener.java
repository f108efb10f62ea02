/*
 * Posts message 7 to uiHandler when a touch starts on the view. It is the same message the
 * show_new_message broadcast posts.
 */
package com.zentania.locationmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

final class ShowMessageTouchListener implements View.OnTouchListener {

    private HomeActivity activity;

    ShowMessageTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.uiHandler.sendEmptyMessageAtTime(7, 0);
                break;
            default:
                break;
        }

        // Returning false leaves the touch unconsumed, so the view still gets its usual handling,
        // such as clicks.
        return false;

    }
}
