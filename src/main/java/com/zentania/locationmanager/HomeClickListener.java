/*
 * Routes clicks on the home screen's drawer entries, toolbar buttons, map button and sliding
 * handles through one switch on the view id. Most cases open another activity, several with
 * request code 101 and the scanner with 107, so their results come back to the home activity's
 * onActivityResult. Other cases toggle the shared drag layout and sliding drawer, flip the
 * statistics and function panels, move the map, or show dialogs. The logged-in flag, the chosen
 * device id from ProjectApplication and the stored last location are read at click time, so each
 * click reflects the current state.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.widget.dialog.ChoiceDeviceDialogBuilder;
import com.zentania.locationmanager.widget.dialog.ShareDialogBuilder;
import com.zentania.locationmanager.widget.draglayout.DragStatus;
import com.google.zxing.client.android.CaptureActivity;

final class HomeClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime. It supplies the context, resources, login state, views and
     * map fields that each case reads or writes.
     */
    private HomeActivity activity;

    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_left_draw_my_account_relative:
                // My-account and settings both need loggedIn. When it is false only a short
                // login-request toast appears and nothing opens.
                if (activity.loggedIn) {
                    Intent perCenterIntent = new Intent(activity.context,
                            PersonalCenterActivity.class);
                    // Request code 101 is also used for login, route history, device settings and
                    // the logged-out device-choice path.
                    activity.startActivityForResult(perCenterIntent, 101);
                } else {
                    Toast.makeText(
                            activity.context,
                            activity.resources
                                    .getString(R.string.task_please_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.home_left_draw_my_set_relative:
                if (activity.loggedIn) {
                    Intent myset_intent = new Intent(activity.context,
                            SettingActivity.class);
                    activity.startActivity(myset_intent);
                } else {
                    Toast.makeText(
                            activity.context,
                            activity.resources
                                    .getString(R.string.task_please_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.home_left_draw_normal_question:
                Intent questionIntent = new Intent(activity.context,
                        NormalQuestionActivity.class);
                activity.startActivity(questionIntent);
                break;
            case R.id.home_left_draw_about_more:
                Intent aboutIntent = new Intent(activity.context,
                        AboutActivity.class);
                activity.startActivity(aboutIntent);
                break;
            case R.id.home_login_btn:
                // The login screen opens whatever the value of loggedIn, using the activity itself
                // as context rather than activity.context.
                Intent loginIntent = new Intent(activity,
                        LoginActivity.class);
                activity.startActivityForResult(loginIntent, 101);

                break;
            case R.id.home_drawer_btn:
                // dragLayout is static on HomeActivity. Any status other than OPEN leads to
                // open().
                if (HomeActivity.dragLayout.getStatus() == DragStatus.OPEN) {
                    HomeActivity.dragLayout.close();
                } else {
                    HomeActivity.dragLayout.open();
                }
                break;
            case R.id.home_scan_btn:
                Intent codeIntent = new Intent(activity.context,
                        CaptureActivity.class);
                // The scanner gets two extras, an int 100 and a boolean true, and its result
                // returns with request code 107.
                codeIntent.putExtra("com.bigbangtech.QR_CODE", 100);
                codeIntent.putExtra(
                        "com.bigbangtech._QR_FINISH_WITH_CODE", true);
                activity.startActivityForResult(codeIntent, 107);
                break;
            case R.id.home_toggle_button:
                // The drag layout and the sliding drawer are both closed first. The checked state
                // then picks the last argument to createFlipAnimation for the same two panels: 1
                // when checked and 0 when not.
                HomeActivity.dragLayout.close();
                activity.slidingDrawer.close();
                if (activity.toggleButton.isChecked()) {
                    Animator flipAnimator = activity.createFlipAnimation(
                            activity.statisticsLayout,
                            activity.functionLayout, 1);
                    flipAnimator.start();
                } else {
                    Animator flipAnimator = activity.createFlipAnimation(
                            activity.statisticsLayout,
                            activity.functionLayout, 0);
                    flipAnimator.start();
                }
                break;
            case R.id.sliding_handle_location_image:
                // Reads the stored last location of the chosen device. If none is stored, the
                // click does nothing and the map stays where it is.
                int tracker = ProjectApplication.getInstance()
                        .getChoiceDeviceId();
                LastLocation lastLocation = DeviceLastLocationDao
                        .getLastLocation(activity.context, tracker);
                if (lastLocation != null) {
                    // deviceLatLng keeps the stored coordinate unchanged. Only the copy handed to
                    // the map goes through toBdCoordinate.
                    activity.deviceLatLng = new LatLng(
                            lastLocation.latitude, lastLocation.longitude);
                    LatLng bdLatLng = HomeActivity.toBdCoordinate(
                            activity.deviceLatLng);
                    HomeActivity.moveMapTo(activity, bdLatLng);
                }
                break;
            case R.id.sliding_handle_sports_pedometer_image:
                // The history and settings screens receive the chosen device id as an int extra
                // under different keys: "tracker_id" here and "intent_trackerid" for the settings
                // screen.
                int trackerId = ProjectApplication.getInstance()
                        .getChoiceDeviceId();
                Intent trackIntent = new Intent(activity.context,
                        HistoricalRouteActivity.class);
                trackIntent.putExtra("tracker_id", trackerId);
                activity.startActivityForResult(trackIntent, 101);
                break;
            case R.id.sliding_handle_share_image:

                // The share dialog's back button only dismisses the dialog, through
                // ShareDialogBackListener.
                new ShareDialogBuilder(activity)
                        .setBackListener(new ShareDialogBackListener())
                        .build().show();
                break;
            case R.id.sliding_handle_set_image:
                Intent setIntent = new Intent(activity,
                        MyLocationShoeDetailActivity.class);
                int trackerIdInt = ProjectApplication.getInstance()
                        .getChoiceDeviceId();
                setIntent.putExtra("intent_trackerid", trackerIdInt);
                activity.startActivityForResult(setIntent, 101);
                break;
            case R.id.sliding_handle_choice_equipment_image:
                if (activity.loggedIn) {
                    // The handle turns to 180 degrees on its Y axis over 500 ms while the device
                    // dialog opens. RotateBackOnDismissListener, set as the negative listener with
                    // the same view, turns it back to 0 when that button closes the dialog.
                    ObjectAnimator rotation = ObjectAnimator
                            .ofFloat(view, "rotationY", 0.0f, 180f);
                    rotation.setDuration(500).start();
                    new ChoiceDeviceDialogBuilder(
                            activity, activity.spotList)
                            .setNegativeListener(
                                    new RotateBackOnDismissListener(view))
                            .createDialog().show();
                } else {
                    // When logged out, the message string goes to AppUtils.showInfoToast and the login screen opens
                    // instead of the device list.
                    AppUtils.showInfoToast(activity.resources
                            .getString(R.string.task_please_login));
                    Intent spotInfoIntent = new Intent(activity,
                            LoginActivity.class);
                    activity.startActivityForResult(spotInfoIntent, 101);
                }
                break;
            case R.id.home_map_location_myself:
                // myLatLng is only set once MyLocationListener has received a fix.
                HomeActivity.moveMapTo(activity, activity.myLatLng);
                break;
            default:
                break;
        }
    }
}
