/*
 * On each timer tick, posts message 1 at once to the activity's handler, so the work runs on that
 * handler's thread and not on the timer's.
 */
package com.zentania.locationmanager;

import java.util.TimerTask;

final class ScanTimerTask extends TimerTask {
    private SearchScanningActivity activity;

    ScanTimerTask(SearchScanningActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.handler.sendEmptyMessageDelayed(1, 0L);
    }
}
