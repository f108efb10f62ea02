/*
 * Starts OnlineService with a TICK command on every broadcast it gets, without checking the
 * network first.
 */
package com.zentania.locationmanager.ddpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent it = new Intent(context, OnlineService.class);
		it.putExtra("CMD", "TICK");
		context.startService(it);
	}

}
