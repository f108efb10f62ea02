/*
 * Abandon button of the list's unbind dialog; it only dismisses the dialog and keeps no state.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoesListDeleteCancelListener implements DialogInterface.OnClickListener {
    ShoesListDeleteCancelListener(ShoesListSwipeListener swipeListener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
