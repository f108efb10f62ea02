/*
 * Animator callback that hides the calendar layout once its animation finishes, so the layout
 * stays on screen while it animates out.
 */
package com.zentania.locationmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HistoricalRouteHideListener extends AnimatorListenerAdapter {

    private HistoricalRouteActivity activity;

    HistoricalRouteHideListener(HistoricalRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.calendarLayout.setVisibility(View.INVISIBLE);
    }
}
