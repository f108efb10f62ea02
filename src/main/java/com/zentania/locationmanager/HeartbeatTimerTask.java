/*
 * On each Timer run, posts message 2 to the activity's uiHandler with no delay, moving the work
 * onto that handler's thread.
 */
package com.zentania.locationmanager;

import java.util.TimerTask;

final class HeartbeatTimerTask extends TimerTask {

    private HomeActivity activity;

    HeartbeatTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.uiHandler.sendEmptyMessageDelayed(2, 0);
    }
}
