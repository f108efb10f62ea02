package com.zentania.locationmanager;

import java.util.TimerTask;

final class EmergencyTrackingTimerTask extends TimerTask {
    private MyLocationEmergencyTrackingActivity activity;

    EmergencyTrackingTimerTask(MyLocationEmergencyTrackingActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread, so it only posts message 1 to the activity's handler.
     */
    public final void run() {
        this.activity.handler.sendEmptyMessageDelayed(1, 0);
    }
}
