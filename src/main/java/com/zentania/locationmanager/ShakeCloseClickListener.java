/*
 * Closes the shake screen only while backBlocked is true. The flag is false from a shake until the
 * match runnable runs.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ShakeCloseClickListener implements View.OnClickListener {
    private SearchShakeActivity activity;

    ShakeCloseClickListener(SearchShakeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (this.activity.backBlocked) {
            this.activity.finish();
        }

    }
}
