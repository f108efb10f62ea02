/*
 * Turns profile-editing broadcasts into updates on the bind-shoes activity. Date, weight and
 * height actions store the new value on the activity and post a message to its resultHandler with
 * no delay. The two head-image actions launch the camera or the gallery for a result. An intent
 * carries one action, so at most one branch runs per broadcast.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class BindCloudShoesReceiver extends BroadcastReceiver {
    private BindCloudShoesActivity activity;

    BindCloudShoesReceiver(BindCloudShoesActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("set_cloud_shoes_user_date")) {
            this.activity.birthday = intent.getStringExtra("showTime");
            intent.getStringExtra("sendTime");
            this.activity.resultHandler.sendEmptyMessageDelayed(3, 0L);
        }

        if (intent.getAction().equals("set_weight")) {
            // Defaults are used when the extra is missing: 40 for weight and 150 for height.
            // Messages 3 (date), 4 (height) and 5 (weight) tell the handler which field changed.
            this.activity.weight = intent.getIntExtra("setValue", 40);
            this.activity.resultHandler.sendEmptyMessageDelayed(5, 0L);
        }

        if (intent.getAction().equals("set_height")) {
            this.activity.height = intent.getIntExtra("setValue", 150);
            this.activity.resultHandler.sendEmptyMessageDelayed(4, 0L);
        }

        Intent pickIntent;
        if (intent.getAction().equals("set_head_by_camera")) {
            pickIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera app writes the full-size picture to this fixed external-storage file,
            // replacing any earlier capture. Request code 55 marks the result as coming from the
            // camera.
            pickIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cloudshoesdeviceuserhead.jpg")));
            this.activity.startActivityForResult(pickIntent, 55);
        }

        if (intent.getAction().equals("set_head_by_local_data")) {
            // The intent is created without data, then the data and the image MIME type are set
            // together, so the picker offers external-storage images. Request code 56 marks a
            // gallery result.
            pickIntent = new Intent("android.intent.action.PICK", (Uri) null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            this.activity.startActivityForResult(pickIntent, 56);
        }

    }
}
