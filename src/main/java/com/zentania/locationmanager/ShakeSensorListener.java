/*
 * On a shake, clears backBlocked and starts the animation. It vibrates through the pattern once
 * (repeat -1), stops the detector so more shakes are ignored, plays sound 0 at rate 1.2, and
 * schedules ShakeMatchRunnable for 2000 ms later.
 */
package com.zentania.locationmanager;

import android.os.Handler;

import com.zentania.locationmanager.sensor.ShakeListener;

final class ShakeSensorListener implements ShakeListener {
    final SearchShakeActivity activity;

    ShakeSensorListener(SearchShakeActivity activity) {
        this.activity = activity;
    }

    public final void onShake() {
        this.activity.backBlocked = false;
        this.activity.startShakeAnimation();
        this.activity.vibrator.vibrate(new long[]{500L, 200L, 500L, 200L}, -1);
        this.activity.shakeDetector.stop();
        this.activity.soundPool.play((Integer) this.activity.soundMap.get(Integer.valueOf(0)), 1.0F, 1.0F, 0, 0, 1.2F);
        (new Handler()).postDelayed(new ShakeMatchRunnable(this), 2000L);
    }
}
