/*
 * Runs after a shake to finish the cycle. It plays the sound stored under key 1 and shows a fixed
 * toast, then stops vibration. Finally it restarts the shake detector and sets backBlocked so the
 * screen can be closed again.
 */
package com.zentania.locationmanager;

import android.widget.Toast;

final class ShakeMatchRunnable implements Runnable {
    final ShakeSensorListener sensorListener;

    ShakeMatchRunnable(ShakeSensorListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    public final void run() {
        this.sensorListener.activity.soundPool.play((Integer) this.sensorListener.activity.soundMap.get(Integer.valueOf(1)), 1.0F, 1.0F, 0, 0, 1.0F);
        Toast.makeText(this.sensorListener.activity.getApplicationContext(), "没搜索到遗失必回家信号，获得1个积分", Toast.LENGTH_SHORT).show();
        this.sensorListener.activity.vibrator.cancel();
        this.sensorListener.activity.shakeDetector.start();
        this.sensorListener.activity.backBlocked = true;
    }
}
