/*
 * Runs on a background thread and fetches the pending update's file over HTTP into APK_PATH in 1
 * KB chunks. After each read it stores a percentage in manager.progress and posts message 1 so
 * UpdateHandler can move the progress bar. End of stream posts 2, which starts the install, and
 * any exception posts 3, which shows a failure toast. The loop also stops without a message once
 * the cancel button sets manager.cancelled.
 */
package com.zentania.locationmanager.database;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
    private UpdateManager manager;

    DownloadTask(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            // Cleared first so that a cancel from an earlier run doesn't stop this one after the
            // first chunk.
            this.manager.cancelled = false;
            // pendingUpdate must already be set by showUpdateDialog, or this dereference throws
            // and the catch below reports failure.
            HttpURLConnection conn = (HttpURLConnection) new URL("https://api.downloads.example/" + this.manager.pendingUpdate.downloadPath).openConnection();
            conn.connect();
            int contentLen = conn.getContentLength();
            InputStream in = conn.getInputStream();
            File downloadDir = new File(UpdateManager.DOWNLOAD_DIR);
            if (!downloadDir.exists()) {
                // Creates the folder and any missing parents on first use.
                downloadDir.mkdirs();
            }
            File apkFile = new File(UpdateManager.APK_PATH);
            FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            byte[] buffer = new byte[1024];
            do {
                int numread = in.read(buffer);
                count += numread;
                // Percentage read so far, computed in float so it isn't truncated to 0; e.g. 5120
                // of 20480 bytes gives 25.
                this.manager.progress = (int) ((((float) count) / ((float) contentLen)) * 100.0f);
                this.manager.handler.sendEmptyMessage(1);
                // read returns -1 at end of stream, and only this branch reports completion.
                if (numread <= 0) {
                    this.manager.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buffer, 0, numread);
            } while (!this.manager.cancelled);
            fos.close();
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.manager.handler.sendEmptyMessage(3);
        } catch (Exception e2) {
            e2.printStackTrace();
            this.manager.handler.sendEmptyMessage(3);
        }
    }
}
