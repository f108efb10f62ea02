/*
 * Animator callback that starts a show: as the animation begins it swaps the two views' visibility
 * and hides and disables the drawer and locate-myself button.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HomeViewsShowListener extends AnimatorListenerAdapter {

    private HomeActivity activity;
    private View firstView;
    private View secondView;

    HomeViewsShowListener(HomeActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.INVISIBLE);
        activity.slidingDrawer.setVisibility(View.INVISIBLE);
        activity.slidingDrawer.setEnabled(false);
        // Hiding also disables, so neither control reacts while the views are shown.
        activity.locateMyselfButton.setVisibility(View.INVISIBLE);
        activity.locateMyselfButton.setEnabled(false);
    }
}
