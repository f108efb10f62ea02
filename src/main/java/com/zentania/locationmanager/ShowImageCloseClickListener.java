/*
 * Finishes the image picker on any click without setting a result, so the caller gets the default
 * canceled result.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ShowImageCloseClickListener implements View.OnClickListener {
    private ShowImageActivity activity;

    ShowImageCloseClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
