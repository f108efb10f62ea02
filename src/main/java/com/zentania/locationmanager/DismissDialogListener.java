package com.zentania.locationmanager;

import android.content.DialogInterface;

/**
 * A dialog button listener that dismisses its dialog for any button; its constructor keeps
 * nothing.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(BindCloudShoesClickListener bindCloudShoesClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
