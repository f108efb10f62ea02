package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;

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
			new UpdateTask(activity, 8, intent.getStringExtra("sendTime")).execute();
		} else if ("set_height".equals(action)) {
			new UpdateTask(activity, 2, String.valueOf(intent.getIntExtra("setValue", 150))).execute();
		} else if ("set_weight".equals(action)) {
			new UpdateTask(activity, 3, String.valueOf(intent.getIntExtra("setValue", 40))).execute();
		} else if ("set_head_by_camera".equals(action)) {
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cloudshoesdeviceuserhead.jpg")));
			activity.startActivityForResult(captureIntent, 55);
		} else if ("set_head_by_local_data".equals(action)) {
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pickIntent, 56);
		}
	}

	/**
	 * PUT trackers/{id}.json with one profile value (8 birthday, 9 gender, 2 height, 3 weight);
	 * once stored there it is kept on the tracker and the handler redraws (3 date, 4 height,
	 * 5 weight, 6 sex).
	 */
	static final class UpdateTask extends AsyncTask {
		private MyLocationShoesUserInfoActivity activity;
		private int type;
		private String value;

		UpdateTask(MyLocationShoesUserInfoActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			HashMap result = null;
			try {
				result = ServerRequests.buildUpdateProfileRequest(activity.context, type, value, activity.trackerId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected final void onPostExecute(Object o) {
			HashMap result = (HashMap) o;
			switch ((Integer) result.get("code")) {
				case 200:
					switch (type) {
						case 8:
							activity.userInfo.birthday = value;
							activity.handler.sendEmptyMessage(3);
							break;
						case 2:
							activity.userInfo.height = Float.parseFloat(value);
							activity.handler.sendEmptyMessage(4);
							break;
						case 3:
							activity.userInfo.weight = Float.parseFloat(value);
							activity.handler.sendEmptyMessage(5);
							break;
						case 9:
							activity.userInfo.gender = value;
							activity.handler.sendEmptyMessage(6);
							break;
					}
					g.a(activity.context, activity.userInfo);
					break;
				case 600:
					g.j(activity.resources.getString(R.string.task_no_connection));
					break;
				default:
					g.h(activity.resources.getString(R.string.task_save_failed));
					break;
			}
		}
	}
}
