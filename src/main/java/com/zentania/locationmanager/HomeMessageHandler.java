/*
 * Main-thread handler for the home screen that maps message codes to UI actions on HomeActivity.
 * Its actions cover the back-press flag, last-location refresh, the drag-top end animation, the
 * user info and chosen-device header, switching between the main and message tabs, the new-message
 * badge, and the update dialog. Every case returns right away, and unlisted codes are ignored.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.AppUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zentania.locationmanager.application.ProjectApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

final class HomeMessageHandler extends Handler {

    private HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Only clears the activity's static flag; whatever sets it lies outside this
                // handler.
                HomeActivity.backPressedOnce = false;
                return;
            }
            case 2: {
                // -1 marks that no device is chosen, so no request is made.
                int deviceId = ProjectApplication.getInstance().getChoiceDeviceId().intValue();
                if (deviceId != -1) {
                    // The device id is read again from ProjectApplication for the task.
                    new LastLocationTask(activity, activity.context, ProjectApplication.getInstance().getChoiceDeviceId()).execute(new Void[0]);
                }
                return;
            }
            case 3: {
                // Code 3 follows the start animation that HomeDrawAnimationCallback posts 2900 ms
                // earlier.
                activity.dragTopEndAnimation = AnimationUtils.loadAnimation(activity, R.anim.home_left_draw_top_end);
                activity.dragTopView.startAnimation(activity.dragTopEndAnimation);
                return;
            }
            case 4: {
                activity.refreshUserInfo();
                return;
            }
            case 5: {
                String choiceDeviceAvatarUrl = ProjectApplication.getInstance().getChoiceDeviceUrl();
                String choiceDeviceName = ProjectApplication.getInstance().getChoiceDeviceName();
                // This fixed default tracker URL is never loaded from the network. A placeholder
                // is chosen instead: binding while ProjectApplication.enabled is false,
                // watermelon_avatar once it is true.
                if (choiceDeviceAvatarUrl.equals("http://api.locator.example/lbs/images/tracker/def.png")) {
                    Log.v("HomeMessageHandler", "choice_equipment_image set1");
                    if (!ProjectApplication.enabled) {
                        activity.equipmentImage.setImageDrawable(activity.resources.getDrawable(R.drawable.binding));
                    } else {
                        activity.equipmentImage.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
                    }
                } else {
                    // Any other URL is loaded with the activity's image options and no fade
                    // listener.
                    ImageLoader.getInstance().displayImage(choiceDeviceAvatarUrl, activity.equipmentImage, activity.imageOptions);
                }
                // The name is set in both branches.
                activity.deviceNameView.setText(choiceDeviceName);
                return;
            }
            // Code 6 selects the main tab: the main button gets the larger green style, the
            // message button the white one.
            case 6: {
                activity.mainViewButton.setTextColor(activity.resources.getColor(R.color.green_title));
                activity.mainViewButton.setTextSize(18.0f);
                activity.mainViewButton.setBackgroundResource(R.drawable.filler_home_title_left_down);
                activity.messageViewButton.setTextColor(activity.resources.getColor(R.color.white));
                activity.messageViewButton.setTextSize(16.0f);
                activity.messageViewButton.setBackgroundResource(R.drawable.filler_home_title_right_up);
                activity.messageLayout.setVisibility(View.INVISIBLE);
                // Returns false, so touches on the hidden message layout are left to the view's
                // normal handling.
                activity.messageLayout.setOnTouchListener(new PassThroughTouchListener(this));
                activity.slidingDrawer.setVisibility(View.VISIBLE);
                // Re-enabling the drawer undoes what code 7 turns off.
                activity.slidingDrawer.setEnabled(true);
                return;
            }
            case 7: {
                // The message tab opens only for a logged-in user; otherwise only the login toast
                // is shown and nothing else changes.
                if (activity.loggedIn) {
                    activity.messageViewButton.setTextColor(activity.resources.getColor(R.color.green_title));
                    activity.messageViewButton.setTextSize(18.0f);
                    activity.messageViewButton.setBackgroundResource(R.drawable.filler_home_title_right_down);
                    activity.mainViewButton.setTextColor(activity.resources.getColor(R.color.white));
                    activity.mainViewButton.setTextSize(16.0f);
                    activity.mainViewButton.setBackgroundResource(R.drawable.filler_home_title_left_up);
                    activity.messageLayout.setVisibility(View.VISIBLE);
                    // Consumes every touch on the visible message layout.
                    activity.messageLayout.setOnTouchListener(new HomeTouchBlockListener(this));
                    activity.slidingDrawer.setVisibility(View.INVISIBLE);
                    activity.slidingDrawer.setEnabled(false);
                    // Opening the tab clears the stored new-message state and hides the badge that
                    // code 8 shows.
                    ProjectApplication.getInstance().setNewMessageState(false);
                    activity.newMessageIcon.setVisibility(View.INVISIBLE);
                    return;
                }
                AppUtils.showInfoToast(activity.resources.getString(R.string.task_please_login));
                return;
            }
            case 8: {
                activity.newMessageIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 17: {
                activity.updateManager.showUpdateDialog(activity.updateInfo);
                return;
            }
            default: {
                return;
            }
        }
    }
}
