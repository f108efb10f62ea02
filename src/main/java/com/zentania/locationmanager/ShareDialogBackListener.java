/*
 * Dismisses the dialog on any button, ignoring which one was pressed.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShareDialogBackListener implements DialogInterface
        .OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
