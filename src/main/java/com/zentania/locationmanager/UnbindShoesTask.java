/*
 * Deletes one tracker binding on the server through ServerTask, with a loading dialog. After code
 * 200 it shows a toast, removes the tracker locally, marks the list as changed and reloads it.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Unbinds one tracker of the my-shoes list, then drops it locally and reloads the list.
 */
final class UnbindShoesTask extends ServerTask {
	private MyLocationShoesListActivity activity;
	private int trackerId;

	public UnbindShoesTask(MyLocationShoesListActivity activity, Context context, int trackerId) {
		// A non-null loading text makes ServerTask show a dialog while the delete runs.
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
		AppUtils.showSuccessToast(activity.resources.getString(R.string.task_unbind_device_success));
		// The tracker is removed locally only after the server confirms, so the list never loses
		// an entry the server still binds.
		AppUtils.removeTracker(trackerId);
		// Set before the reload, which leaves the changed flag on the activity.
		activity.changed = true;
		activity.reloadList();
	}
}
