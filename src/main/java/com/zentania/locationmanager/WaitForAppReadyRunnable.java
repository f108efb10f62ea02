/*
 * Background loop that checks every five seconds whether ProjectApplication.enabled is set. The
 * first time it is, it sends message what 1 to the activity's statusHandler and ends.
 */
package com.zentania.locationmanager;

import android.os.Message;

import com.zentania.locationmanager.application.ProjectApplication;

final class WaitForAppReadyRunnable implements Runnable {

    private HomeActivity activity;

    WaitForAppReadyRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // The first check happens only after a full five-second wait.
                Thread.sleep(5000);
                if (ProjectApplication.enabled) {
                    Message message = new Message();
                    message.what = 1;
                    activity.statusHandler.sendMessage(message);
                    return;
                }
            } catch (InterruptedException ex) {
                // An interrupt is only printed and the loop keeps polling, so interrupting the
                // thread does not stop it.
                ex.printStackTrace();
            }
        }
    }
}
