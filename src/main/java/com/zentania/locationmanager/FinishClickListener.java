/*
 * Finishes the scanning activity on any click, whatever view it is attached to.
 */
package com.zentania.locationmanager;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private SearchScanningActivity activity;

    FinishClickListener(SearchScanningActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
