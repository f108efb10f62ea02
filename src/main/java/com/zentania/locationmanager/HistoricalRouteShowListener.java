/*
 * Animator callback that makes the calendar layout visible as its animation starts, so the layout
 * is on screen while it animates in.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HistoricalRouteShowListener extends AnimatorListenerAdapter {

    private HistoricalRouteActivity activity;

    HistoricalRouteShowListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.calendarLayout.setVisibility(View.VISIBLE);
    }
}
