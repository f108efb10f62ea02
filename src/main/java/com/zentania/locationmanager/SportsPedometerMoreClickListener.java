package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.app.g;
import android.view.View;

import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.DatePickerDialogBuilder;
import com.zentania.locationmanager.widget.dialog.WheelNumberPickerDialogBuilder;

import java.util.HashMap;

/**
 * The wearer's sex, birthday, height and weight for the pedometer. A tap on sex switches it; the
 * other rows open the date or number picker, whose broadcast this listener receives while a
 * picker is open. Each value goes to the tracker (types 9 gender, 8 birthday, 2 height,
 * 3 weight) of the "intent_trackerid" extra.
 */
final class SportsPedometerMoreClickListener extends BroadcastReceiver implements View.OnClickListener, DialogInterface.OnClickListener {
	private SportsPedometerSettingMoreActivity activity;
	private boolean registered = false;

	SportsPedometerMoreClickListener(SportsPedometerSettingMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.sports_pedometer_set_more_back_btn:
				unregister();
				activity.finish();
				break;
			case R.id.sports_pedometer_set_more_sex_layout:
				new TrackerProfileTask(activity, 9, "male".equals(tracker().gender) ? "female" : "male").execute();
				break;
			case R.id.sports_pedometer_set_more_birthday_layout:
				register();
				new DatePickerDialogBuilder(activity).create().show();
				break;
			case R.id.sports_pedometer_set_more_height_layout:
				register();
				new WheelNumberPickerDialogBuilder(activity).setTitle(activity.resources.getString(R.string.set_height))
						.setBroadcastAction("set_height").setCurrentValue(150).setMaxValue(250).setMinValue(0).setAbandonListener(this).build().show();
				break;
			case R.id.sports_pedometer_set_more_weight_layout:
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
			new TrackerProfileTask(activity, 8, intent.getStringExtra("sendTime")).execute();
		} else if ("set_height".equals(intent.getAction())) {
			new TrackerProfileTask(activity, 2, String.valueOf(intent.getIntExtra("setValue", 150))).execute();
		} else if ("set_weight".equals(intent.getAction())) {
			new TrackerProfileTask(activity, 3, String.valueOf(intent.getIntExtra("setValue", 40))).execute();
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		unregister();
	}

	private TrackerInfo tracker() {
		return ObjectCache.findById(activity.getIntent().getIntExtra("intent_trackerid", -1));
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
	 * PUT trackers/{id}.json with one value, then keeps it on the stored tracker.
	 */
	private final class TrackerProfileTask extends AsyncTask {
		private SportsPedometerSettingMoreActivity activity;
		private int type;
		private String value;

		TrackerProfileTask(SportsPedometerSettingMoreActivity activity, int type, String value) {
			this.activity = activity;
			this.type = type;
			this.value = value;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			HashMap result = null;
			try {
				result = ServerRequests.buildUpdateProfileRequest(activity.context, type, value,
						activity.getIntent().getIntExtra("intent_trackerid", -1));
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
					TrackerInfo info = tracker();
					if (type == 9) {
						info.gender = value;
					} else if (type == 8) {
						info.birthday = value;
					} else if (type == 2) {
						info.height = Float.parseFloat(value);
					} else if (type == 3) {
						info.weight = Float.parseFloat(value);
					}
					g.a(activity.context, info);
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
