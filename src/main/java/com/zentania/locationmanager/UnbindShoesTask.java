package com.zentania.locationmanager;

import android.content.Context;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Unbinds one tracker of the my-shoes list, then drops it locally and reloads the list.
 */
final class UnbindShoesTask extends ServerTask {
	private MyLocationShoesListActivity activity;
	private int trackerId;

	public UnbindShoesTask(MyLocationShoesListActivity activity, Context context, int trackerId) {
		super(context, R.string.task_unbind_device_fail, activity.resources.getString(R.string.task_unbind_device_load));
		this.activity = activity;
		this.trackerId = trackerId;
	}

	@Override
	final HashMap request() {
		return ServerRequests.buildDeleteTrackerRequest(context, trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		g.i(activity.resources.getString(R.string.task_unbind_device_success));
		g.b(trackerId);
		activity.changed = true;
		activity.reloadList();
	}
}
