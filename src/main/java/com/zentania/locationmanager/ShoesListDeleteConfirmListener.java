/*
 * Confirm button of the list's unbind dialog. It reads the swiped row's tracker id and starts
 * UnbindShoesTask for it.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

import java.util.HashMap;

final class ShoesListDeleteConfirmListener implements DialogInterface.OnClickListener {
    private ShoesListSwipeListener listener;
    private int position;

    ShoesListDeleteConfirmListener(ShoesListSwipeListener swipeListener, int position) {
        this.listener = swipeListener;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        // position was captured when the dialog was built, so items must still hold that row at
        // the same index.
        HashMap hashMap = (HashMap) this.listener.activity.items.get(this.position);
        int trackerId = (Integer)hashMap.get("spot_tracker_id");
        
        new UnbindShoesTask(this.listener.activity, this.listener.activity.context, trackerId).execute(new Void[0]);
    }
}
