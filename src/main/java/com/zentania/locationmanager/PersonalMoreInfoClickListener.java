package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.g;
import android.view.View;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.DatePickerDialogBuilder;
import com.zentania.locationmanager.widget.dialog.WheelNumberPickerDialogBuilder;

import java.util.HashMap;

/**
 * The user's sex, birthday, height and weight. A tap on sex switches it; the other rows open the
 * date or number picker, whose broadcast this listener receives while a picker is open. Each
 * value goes to the profile (types 8 gender, 9 birthday, 10 height, 11 weight).
 */
final class PersonalMoreInfoClickListener extends BroadcastReceiver implements View.OnClickListener, DialogInterface.OnClickListener {
	private PersonalMoreInfoActivity activity;
	private boolean registered = false;

	PersonalMoreInfoClickListener(PersonalMoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_more_info_back_btn:
				unregister();
				activity.finish();
				break;
			case R.id.personal_more_info_sex_layout:
				boolean male = activity.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("userGender", 0) == 1;
				new ProfileTask(activity, 8, male ? "female" : "male").execute();
				break;
			case R.id.personal_more_info_birthday_layout:
				register();
				new DatePickerDialogBuilder(activity).create().show();
				break;
			case R.id.personal_more_info_height_layout:
				register();
				new WheelNumberPickerDialogBuilder(activity).setTitle(activity.resources.getString(R.string.set_height))
						.setBroadcastAction("set_height").setCurrentValue(150).setMaxValue(250).setMinValue(0).setAbandonListener(this).build().show();
				break;
			case R.id.personal_more_info_weight_layout:
				register();
				new WheelNumberPickerDialogBuilder(activity).setTitle(activity.resources.getString(R.string.set_weight))
						.setBroadcastAction("set_weight").setCurrentValue(40).setMaxValue(200).setMinValue(0).setAbandonListener(this).build().show();
				break;
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		unregister();
		if ("set_cloud_shoes_user_date".equals(intent.getAction())) {
			new ProfileTask(activity, 9, intent.getStringExtra("sendTime")).execute();
		} else if ("set_height".equals(intent.getAction())) {
			new ProfileTask(activity, 10, String.valueOf(intent.getIntExtra("setValue", 150))).execute();
		} else if ("set_weight".equals(intent.getAction())) {
			new ProfileTask(activity, 11, String.valueOf(intent.getIntExtra("setValue", 40))).execute();
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		unregister();
	}

	private void register() {
		if (!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("set_cloud_shoes_user_date");
			filter.addAction("set_height");
			filter.addAction("set_weight");
			activity.registerReceiver(this, filter);
			registered = true;
		}
	}

	private void unregister() {
		if (registered) {
			activity.unregisterReceiver(this);
			registered = false;
		}
	}

	/**
	 * PUT users/current.json with one value; gender and birthday are also kept in the preferences
	 * the rest of the app reads.
	 */
	private static final class ProfileTask extends AsyncTask {
		private PersonalMoreInfoActivity activity;
		private int type;
		private String value;

		ProfileTask(PersonalMoreInfoActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			HashMap result = null;
			try {
				result = ServerRequests.buildUserProfileRequest(activity.context, type, value);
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
					SharedPreferences.Editor editor = activity.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
					if (type == 8) {
						editor.putInt("userGender", "male".equals(value) ? 1 : 0);
					} else if (type == 9) {
						editor.putString("userBirthday", value);
					}
					editor.commit();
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
