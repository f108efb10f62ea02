package com.zentania.locationmanager.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * To handle execute countdownRunnable thread by post message,
 * first execute onClickListener be set null to avoid anew
 * execute countdownRunnable thread, last execute countdown thread be post to self.
 */
final class CountdownHandler extends Handler {

    private PhoneRegisterFragment fragment;

    CountdownHandler(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                fragment.getCodeButton.setOnClickListener(null);
                //set next countdown execute time = 1s
                fragment.countdownHandler.postDelayed(fragment.countdownRunnable, 1000);
            }
            break;
        }
    }

}
