/*
 * Base for profile-screen click listeners. Subclasses supply save() and the three type numbers,
 * and call pickBirthday, pickHeight or pickWeight from their own onClick. Each pick registers this
 * object for the three picker broadcasts before showing the dialog. onReceive unregisters first
 * and then maps the action to its type, so every pick needs a fresh registration. close()
 * unregisters before finishing so the receiver does not outlive the activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zentania.locationmanager.widget.dialog.DatePickerDialogBuilder;
import com.zentania.locationmanager.widget.dialog.WheelNumberPickerDialogBuilder;

/**
 * A profile screen's birthday, height and weight rows: each opens the date or number picker,
 * whose broadcast this listener receives while a picker is open and hands to save() under the
 * screen's type for that value.
 */
abstract class ProfilePickerListener extends BroadcastReceiver implements View.OnClickListener, DialogInterface.OnClickListener {
	private Activity activity;
	private int birthdayType;
	private int heightType;
	private int weightType;
	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
	 * this flag makes register and unregister safe to repeat.
	 */
	private boolean registered = false;

	ProfilePickerListener(Activity activity, int birthdayType, int heightType, int weightType) {
		this.activity = activity;
		this.birthdayType = birthdayType;
		this.heightType = heightType;
		this.weightType = weightType;
	}

	abstract void save(int type, String value);

	final void close() {
		unregister();
		activity.finish();
	}

	final void pickBirthday() {
		register();
		new DatePickerDialogBuilder(activity).create().show();
	}

	final void pickHeight() {
		register();
		// The wheel starts at 150 within 0 to 250; onReceive uses the same 150 as the default if
		// the broadcast lacks setValue.
		new WheelNumberPickerDialogBuilder(activity).setTitle(activity.getResources().getString(R.string.set_height))
				.setBroadcastAction("set_height").setCurrentValue(150).setMaxValue(250).setMinValue(0).setAbandonListener(this).build().show();
	}

	final void pickWeight() {
		register();
		new WheelNumberPickerDialogBuilder(activity).setTitle(activity.getResources().getString(R.string.set_weight))
				.setBroadcastAction("set_weight").setCurrentValue(40).setMaxValue(200).setMinValue(0).setAbandonListener(this).build().show();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Unregistering first means each pick delivers at most one broadcast to save().
		unregister();
		if ("set_cloud_shoes_user_date".equals(intent.getAction())) {
			save(birthdayType, intent.getStringExtra("sendTime"));
		} else if ("set_height".equals(intent.getAction())) {
			save(heightType, String.valueOf(intent.getIntExtra("setValue", 150)));
		} else if ("set_weight".equals(intent.getAction())) {
			save(weightType, String.valueOf(intent.getIntExtra("setValue", 40)));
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
			// The filter always holds all three actions, so while any picker is open a broadcast
			// for another value would also be saved.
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
}
