package com.zentania.locationmanager;

import java.util.TimerTask;

final class EmergencyTrackingTimerTask extends TimerTask {
    private MyLocationEmergencyTrackingActivity activity;

    EmergencyTrackingTimerTask(MyLocationEmergencyTrackingActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread, so it only posts message 1 to the activity's locationHandler.
     */
    public final void run() {
        this.activity.locationHandler.sendEmptyMessageDelayed(1, 0);
    }
}
