/*
 * Closes the clicked dialog, then finishes the activity held by the given BindCloudShoesHandler.
 * Result code 132 and an empty intent are set first, so the caller receives them.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitWithResultListener implements DialogInterface.OnClickListener {
    private BindCloudShoesHandler handler;

    ExitWithResultListener(BindCloudShoesHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        this.handler.activity.setResult(132, intent);
        this.handler.activity.finish();
    }
}
