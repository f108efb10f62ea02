/*
 * Closes the dialog whose button was pressed; SendCodeTask uses it for the code-sent confirmation.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(SendCodeTask task) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
