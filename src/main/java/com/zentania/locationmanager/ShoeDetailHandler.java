package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

final class ShoeDetailHandler extends Handler {
    private MyLocationShoeDetailActivity activity;

    ShoeDetailHandler(MyLocationShoeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only message 1, posted by the timer, calls refreshTrackerInfo. Every other message code is ignored.
     */
    public final void handleMessage(Message message) {
        switch (message.what) {
        	case 1 :
				this.activity.refreshTrackerInfo();
	            return;
        }
    }
}
