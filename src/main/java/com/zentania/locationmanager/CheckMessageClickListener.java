/*
 * Opens the message screen for one scanned beacon and passes its recordId as the "recordId" extra.
 * The field is read at click time, so a recordId set after construction is the one sent.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

final class CheckMessageClickListener implements View.OnClickListener {
    private SearchScanningActivity activity;
    private BeaconInfo checkItem;

    CheckMessageClickListener(SearchScanningActivity activity, BeaconInfo checkItem) {
        this.activity = activity;
        this.checkItem = checkItem;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, SearchCheckMessageActivity.class);
        intent.putExtra("recordId", this.checkItem.recordId);
        this.activity.startActivity(intent);
    }
}
