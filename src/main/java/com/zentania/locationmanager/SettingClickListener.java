/*
 * Dispatches clicks on the settings screen by view id. Back finishes the activity, logout starts a
 * LogoutTask, and the notification toggle writes its checked state to the "properties" shared
 * preferences.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.zentania.locationmanager.application.ProjectApplication;

final class SettingClickListener implements View.OnClickListener {
    private SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_back_btn:
                this.activity.finish();
                break;
            case R.id.set_out_login:
                // The application's device id hash is used as the logout token. The task reports
                // its own outcome and restarts navigation on success.
                LogoutTask logoutTask = new LogoutTask(this.activity, this.activity.context, ProjectApplication.getInstance().getDeviceIdHash());
                logoutTask.execute(new Void[0]);
                break;
            case R.id.set_message_notification_toggle_btn:
                // Pushes show a notification only while this is on (isNotificationEnabled).
                ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.bigbangtech.locationshoes.notificationenabled", ((CompoundButton) view).isChecked()).commit();
                break;
            default:
                break;
        }
    }
}
