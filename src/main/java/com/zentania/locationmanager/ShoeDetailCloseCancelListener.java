/*
 * Abandon button of the close-device dialog; it only dismisses the dialog and keeps no state.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailCloseCancelListener implements DialogInterface.OnClickListener {
    ShoeDetailCloseCancelListener(ShoeDetailClickListener clickListener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
