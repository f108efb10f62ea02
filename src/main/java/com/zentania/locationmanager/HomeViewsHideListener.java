/*
 * Animator callback that finishes a hide: when the animation ends it swaps the two views'
 * visibility and restores the activity's drawer and locate-myself button.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HomeViewsHideListener extends AnimatorListenerAdapter {

    private HomeActivity activity;
    private View firstView;
    private View secondView;

    HomeViewsHideListener(HomeActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.VISIBLE);
        // Both controls are shown and re-enabled, undoing what HomeViewsShowListener did at the
        // start.
        activity.slidingDrawer.setVisibility(View.VISIBLE);
        activity.slidingDrawer.setEnabled(true);
        activity.locateMyselfButton.setVisibility(View.VISIBLE);
        activity.locateMyselfButton.setEnabled(true);
    }
}
