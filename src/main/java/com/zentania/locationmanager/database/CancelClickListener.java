/*
 * Handles the cancel button on the download progress dialog: it closes the dialog and sets the
 * shared cancelled flag, which the download loop checks after each chunk it writes and then stops.
 */
package com.zentania.locationmanager.database;

import android.view.View;

import com.zentania.locationmanager.R;

final class CancelClickListener implements View.OnClickListener {
    private UpdateManager manager;

    CancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.updateprogress_cancel) {
            this.manager.progressDialog.dismiss();
            this.manager.cancelled = true;
        }
    }
}
