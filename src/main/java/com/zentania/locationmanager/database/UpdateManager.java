/*
 * Checks a described update against the app's own version string and drives the update flow.
 * showUpdateDialog shows the confirmation dialog and records the update. The confirm listener,
 * download task and handler made here all read and write this object's package-private fields. The
 * dialogs, progress value, cancel flag and pending update are therefore shared through this one
 * object.
 */
package com.zentania.locationmanager.database;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentania.locationmanager.R;

import java.io.File;

public final class UpdateManager {
    /**
     * Download folder on external storage; both paths are computed once, when the class loads.
     */
    static final String DOWNLOAD_DIR = (Environment.getExternalStorageDirectory().getPath() + File.separator + "cloudshoe");
    static final String APK_PATH = (DOWNLOAD_DIR + File.separator + "cloudshoe.apk");
    Activity activity;
    /**
     * Set by the cancel button and cleared at the start of each download run.
     */
    boolean cancelled = false;
    Runnable downloadRunnable;
    Thread downloadThread;
    /**
     * Built with the manager, so it posts to the Looper of the thread that constructs the
     * UpdateManager.
     */
    Handler handler = new UpdateHandler(this);
    /**
     * Last percentage written by the download thread and read by the handler on message 1.
     */
    int progress = 0;
    ProgressBar progressBar;
    AlertDialog progressDialog = null;
    /**
     * Set by showUpdateDialog; the download task reads its path, so a download can start only
     * after that call.
     */
    UpdateInfo pendingUpdate;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.downloadRunnable = new DownloadTask(this);
    }

    // Packs a "major.minor.patch" string into one comparable int
    private static int parseVersion(String version) {
        int value = 0;
        // Null or empty gives 0.
        if (!(version == null || "".equals(version))) {
            String[] vars = version.split("\\.");
            // Major ends up shifted 24 bits, minor 8, and patch sits at the bottom; e.g. "1.2.3"
            // gives ((1<<16|2)<<8)|3 = 16777731. A string without three numeric parts makes
            // parseInt or the array index throw.
            value = ((((value + Integer.parseInt(vars[0])) << 16) | Integer.parseInt(vars[1])) << 8) | Integer.parseInt(vars[2]);
        }
        return value;
    }

    public final void showUpdateDialog(UpdateInfo info) {
        int forceLevel = info.forceLevel;
        AlertDialog confirmDialog = new AlertDialog.Builder(this.activity).create();
        confirmDialog.setCanceledOnTouchOutside(false);
        View confirmView = LayoutInflater.from(this.activity).inflate(R.layout.alert_confirm, null);
        TextView text = (TextView) confirmView.findViewById(R.id.alert_confirm_message);
        // Level 1 marks a forced update, which gets its own message, and declining it exits the
        // app.
        if (forceLevel == 1) {
            text.setText(R.string.update_force_msg);
        } else {
            text.setText(R.string.update_msg);
        }
        ConfirmClickListener listener = new ConfirmClickListener(this, confirmDialog, forceLevel);
        ((Button) confirmView.findViewById(R.id.alert_confirm_ok)).setOnClickListener(listener);
        ((Button) confirmView.findViewById(R.id.alert_confirm_cancel)).setOnClickListener(listener);
        confirmDialog.setOwnerActivity(this.activity);
        confirmDialog.show();
        // Set after show() so this layout replaces the one the dialog installs when shown.
        confirmDialog.setContentView(confirmView);
        this.pendingUpdate = info;
    }

    public final boolean isUpdateAvailable(UpdateInfo info) {
        if (info == null) {
            return false;
        }
        String currentVersion = this.activity.getString(R.string.app_version);
        // Equal strings return false before any parsing.
        if (currentVersion.equals(info.version)) {
            return false;
        }
        try {
            if (parseVersion(info.version) > parseVersion(currentVersion)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
