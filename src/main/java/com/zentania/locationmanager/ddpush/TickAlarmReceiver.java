/*
 * Forwards each tick alarm to OnlineService as a TICK command, but only while a network connection
 * exists.
 */
package com.zentania.locationmanager.ddpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TickAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(android.support.v4.app.AppUtils.isNetworkConnected(context)){
			Intent it = new Intent(context, OnlineService.class);
			it.putExtra("CMD", "TICK");
			context.startService(it);
		}
	}

}
