/*
 * Reacts to the two buttons of the update confirmation dialog that UpdateManager.showUpdateDialog
 * builds. OK swaps that dialog for a progress dialog that outside touches can't close. It stores
 * the dialog's progress bar on the shared manager, where the handler updates it, and starts the
 * download on a new thread. The other button only dismisses, and when the update is forced (level
 * 1) it ends the process.
 */
package com.zentania.locationmanager.database;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zentania.locationmanager.R;

final class ConfirmClickListener implements View.OnClickListener {
    private UpdateManager manager;
    private AlertDialog dialog;
    private int forceLevel;

    ConfirmClickListener(UpdateManager manager, AlertDialog dialog, int forceLevel) {
        this.manager = manager;
        this.dialog = dialog;
        this.forceLevel = forceLevel;
    }

    @Override
    public final void onClick(View v) {
        // Both buttons share this listener, so the view id decides which path runs.
        if (v.getId() == R.id.alert_confirm_ok) {
            this.dialog.dismiss();
            this.manager.progressDialog = new AlertDialog.Builder(this.manager.activity).create();
            this.manager.progressDialog.setCanceledOnTouchOutside(false);
            View progressView = LayoutInflater.from(this.manager.activity).inflate(R.layout.updateprogress, null);
            // Kept on the manager so UpdateHandler can move the bar when it gets message 1.
            this.manager.progressBar = (ProgressBar) progressView.findViewById(R.id.updateprogress_progress);
            View.OnClickListener listener = new CancelClickListener(this.manager);
            ((Button) progressView.findViewById(R.id.updateprogress_cancel)).setOnClickListener(listener);
            this.manager.progressDialog.setOwnerActivity(this.manager.activity);
            this.manager.progressDialog.show();
            // The custom layout is set after show() so that it replaces the layout the dialog
            // installs when it is shown.
            this.manager.progressDialog.setContentView(progressView);
            // A new Thread is made on each OK because a Thread can be started only once; the same
            // DownloadTask runnable is reused.
            this.manager.downloadThread = new Thread(this.manager.downloadRunnable);
            this.manager.downloadThread.start();
            return;
        }
        this.dialog.dismiss();
        // Declining a forced update exits the whole process instead of returning to the app.
        if (this.forceLevel == 1) {
            System.exit(0);
        }
    }
}
