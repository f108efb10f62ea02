/*
 * Loads two assets into the activity's sound pool off the UI thread: the shake sound under key 0
 * and the match sound under key 1. An IOException on the first asset skips the second.
 */
package com.zentania.locationmanager;

import java.io.IOException;

final class SoundLoadThread extends Thread {
    private SearchShakeActivity activity;

    SoundLoadThread(SearchShakeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            this.activity.soundMap.put(0, this.activity.soundPool.load(this.activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1));
            this.activity.soundMap.put(1, this.activity.soundPool.load(this.activity.getAssets().openFd("sound/shake_match.mp3"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
