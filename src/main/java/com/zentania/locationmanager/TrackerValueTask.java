/*
 * Base task that writes one wearer value to a tracker through ServerTask. After code 200 it copies
 * the value onto the TrackerInfo that the subclass's tracker() returns, then saves it locally.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT trackers/{id}.json with one wearer value (9 gender, 8 birthday, 2 height, 3 weight); once
 * stored there it is kept on the tracker that tracker() gives.
 */
abstract class TrackerValueTask extends ServerTask {
	/**
	 * Package-private so that subclass callbacks can read which value was stored.
	 */
	int type;
	String value;
	private int trackerId;

	TrackerValueTask(Context context, int type, String value, int trackerId) {
		super(context, R.string.task_save_failed, null);
		this.type = type;
		this.value = value;
		this.trackerId = trackerId;
	}

	abstract TrackerInfo tracker();

	@Override
	final HashMap request() throws Exception {
		return ServerRequests.buildUpdateProfileRequest(context, type, value, trackerId);
	}

	@Override
	void onSuccess(HashMap result) {
		// tracker() must not return null here, because its fields are written at once.
		TrackerInfo info = tracker();
		if (type == 9) {
			info.gender = value;
		} else if (type == 8) {
			info.birthday = value;
		} else if (type == 2) {
			// For types 2 and 3 the value must be number text, for example "150" becomes 150.0f.
			info.height = Float.parseFloat(value);
		} else if (type == 3) {
			info.weight = Float.parseFloat(value);
		}
		// The save runs for any type, including one not matched above, in which case the info is
		// saved unchanged.
		AppUtils.saveTracker(context, info);
	}
}
