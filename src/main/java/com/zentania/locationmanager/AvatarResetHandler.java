/*
 * Handler that, on message what 1, replaces the activity's equipment image with the bundled
 * watermelon_avatar drawable.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

final class AvatarResetHandler extends Handler {

    private HomeActivity activity;

    AvatarResetHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.equipmentImage.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
                break;
            }
        }
        // Other message codes fall through to the base Handler's default handling.
        super.handleMessage(msg);
    }
}
