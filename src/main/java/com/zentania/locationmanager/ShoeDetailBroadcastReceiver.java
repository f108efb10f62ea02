/*
 * Turns two broadcast actions into device commands for the shoe detail activity's tracker.
 * reset_device_local_frequency sends command 5 and emergency_tracking sends command 7, both
 * through DeviceCommandTask.
 */
package com.zentania.locationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

final class ShoeDetailBroadcastReceiver extends BroadcastReceiver {
    private MyLocationShoeDetailActivity activity;

    ShoeDetailBroadcastReceiver(MyLocationShoeDetailActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals("reset_device_local_frequency")) {
	    	// A missing extra sends 900, which DeviceCommandTask stores as the tracker's interval
	    	// on success.
	    	String frequency = String.valueOf(intent.getIntExtra("frequencyValue", 900));
	        new DeviceCommandTask(this.activity, context, 5, frequency, this.activity.trackerId).execute(new Void[0]);
	    }
        if (intent.getAction().equals("emergency_tracking")) {
        	// Both lines read the same extra with different defaults. A missing extra gives
        	// emergencyTrackingTime 5 but count 80 (20 << 2).
        	this.activity.emergencyTrackingTime = intent.getIntExtra("emergencyTrackingValue", 5);
        	int count = intent.getIntExtra("emergencyTrackingValue", 20) << 2;
        	
        	JSONObject params = new JSONObject();
        	try {
        		params.put("emergentInterval", 15);
        		params.put("emergentCount", count);
        	} catch (JSONException e) {
            	e.printStackTrace();
        	}
        	
            // emergencyTrackingTime is set before this runs because a successful command 7 passes
            // it on to the tracking screen. An extra of 10 sends emergentInterval 15 and
            // emergentCount 40.
            new DeviceCommandTask(this.activity, this.activity.context, 7, params.toString(), this.activity.trackerId).execute(new Void[0]);
        }
    }
}
