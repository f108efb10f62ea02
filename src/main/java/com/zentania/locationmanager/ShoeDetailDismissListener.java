/*
 * Negative button listener of the emergency tracking dialog; it only dismisses the dialog and
 * keeps no state.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailDismissListener implements DialogInterface.OnClickListener {
    ShoeDetailDismissListener(ShoeDetailClickListener clickListener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
