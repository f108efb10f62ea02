/*
 * Abandon button of the detail screen's unbind dialog; it only dismisses the dialog and leaves the
 * tracker bound.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailUnbindCancelListener implements DialogInterface.OnClickListener {
    ShoeDetailUnbindCancelListener(ShoeDetailClickListener clickListener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
