/*
 * Carries the download thread's results to the thread whose Looper this handler was built on,
 * where the UI may be touched. Message 1 copies manager.progress into the progress bar. Message 2
 * closes the progress dialog and asks the system to open the saved APK for installation. Message 3
 * shows a failure toast and closes the dialog, and any other code is ignored.
 */
package com.zentania.locationmanager.database;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentania.locationmanager.R;

import java.io.File;

final class UpdateHandler extends Handler {
    private UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.manager.progressBar.setProgress(this.manager.progress);
                return;
            case 2:
                this.manager.progressDialog.dismiss();
                File apkFile = new File(UpdateManager.APK_PATH);
                // If the file is missing, the dialog still closes but nothing is opened and no
                // message is shown.
                if (apkFile.exists()) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
                    this.manager.activity.startActivity(install);
                    return;
                }
                return;
            case 3:
                Toast.makeText(this.manager.activity, this.manager.activity.getString(R.string.update_failed_download), Toast.LENGTH_LONG).show();
                this.manager.progressDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
