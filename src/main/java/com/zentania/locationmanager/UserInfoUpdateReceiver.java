/*
 * Receives the profile broadcasts of the wearer screen and acts on the five actions it checks.
 * Date, height and weight become UpdateTask calls. The two picture actions start camera or gallery
 * activities for a result. Each UpdateTask stores the value on activity.userInfo and then posts a
 * handler message so that the screen redraws.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zentania.locationmanager.database.TrackerInfo;

import java.io.File;
import java.util.HashMap;

/**
 * Profile broadcasts of the wearer screen: the picked birthday, height and weight go to the
 * tracker; the head actions open the camera (55) or the gallery (56).
 */
final class UserInfoUpdateReceiver extends BroadcastReceiver {
	private MyLocationShoesUserInfoActivity activity;

	UserInfoUpdateReceiver(MyLocationShoesUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("set_cloud_shoes_user_date".equals(action)) {
			// Type 8 takes the "sendTime" text as the birthday value.
			new UpdateTask(activity, 8, intent.getStringExtra("sendTime")).execute();
		} else if ("set_height".equals(action)) {
			// The picked int is sent as text, for example 172 becomes "172". If the extra is
			// missing, 150 is sent.
			new UpdateTask(activity, 2, String.valueOf(intent.getIntExtra("setValue", 150))).execute();
		} else if ("set_weight".equals(action)) {
			// Weight falls back to 40 when "setValue" is missing.
			new UpdateTask(activity, 3, String.valueOf(intent.getIntExtra("setValue", 40))).execute();
		} else if ("set_head_by_camera".equals(action)) {
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cloudshoesdeviceuserhead.jpg")));
			activity.startActivityForResult(captureIntent, 55);
		} else if ("set_head_by_local_data".equals(action)) {
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			// Picks from external images of any image type. Request code 56 keeps this result
			// apart from the camera's 55.
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pickIntent, 56);
		}
	}

	/**
	 * One wearer value for the tracker; once stored the handler redraws it (3 date, 4 height,
	 * 5 weight, 6 sex).
	 */
	static final class UpdateTask extends TrackerValueTask {
		private MyLocationShoesUserInfoActivity activity;

		UpdateTask(MyLocationShoesUserInfoActivity activity, int type, String value) {
			super(activity.context, type, value, activity.trackerId);
			this.activity = activity;
		}

		@Override
		final TrackerInfo tracker() {
			// Values land on activity.userInfo, the same object the handler redraws from.
			return activity.userInfo;
		}

		@Override
		final void onSuccess(HashMap result) {
			// The base call first updates userInfo and saves it, so the redraw message sees the
			// new value.
			super.onSuccess(result);
			// Type 8 maps to message 3, 2 to 4, 3 to 5, and any other type, such as 9 for sex, to
			// 6.
			activity.handler.sendEmptyMessage(type == 8 ? 3 : type == 2 ? 4 : type == 3 ? 5 : 6);
		}
	}
}
