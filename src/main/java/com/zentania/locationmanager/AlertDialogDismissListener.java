/*
 * Button click handler that dismisses its dialog whatever button was pressed; the constructor's
 * argument is ignored.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class AlertDialogDismissListener implements DialogInterface.OnClickListener {

    AlertDialogDismissListener(BindCloudShoesClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
