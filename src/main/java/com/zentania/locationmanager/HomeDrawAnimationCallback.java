/*
 * Drag-layout callback that plays the start animation on the activity's drag-top view and
 * schedules the matching end.
 */
package com.zentania.locationmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AnimationUtils;

import com.zentania.locationmanager.widget.draglayout.DragLayoutListener;

final class HomeDrawAnimationCallback implements DragLayoutListener {

    private HomeActivity activity;

    HomeDrawAnimationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onDrawAnimation() {
        activity.dragTopStartAnimation = AnimationUtils.loadAnimation(activity, R.anim.home_left_draw_top_start);
        activity.dragTopView.startAnimation(activity.dragTopStartAnimation);
        // Posts message 3 after 2900 ms. HomeMessageHandler handles code 3 by playing the
        // home_left_draw_top_end animation on the same view.
        activity.uiHandler.sendEmptyMessageDelayed(3, 2900l);
    }
}
