/*
 * On each broadcast, if the network is connected, sends OnlineService a RESET command so it
 * rebuilds its push client; otherwise it does nothing.
 */
package com.zentania.locationmanager.ddpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(android.support.v4.app.AppUtils.isNetworkConnected(context)){
			Intent it = new Intent(context, OnlineService.class);
			it.putExtra("CMD", "RESET");
			context.startService(it);
		}
	}

}
