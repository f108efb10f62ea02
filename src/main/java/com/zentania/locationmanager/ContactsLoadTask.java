/*
 * Requests one tracker by id through ServerTask, passing no loading text and the list-info timeout
 * text for failures. It then hands the tracker's data to the activity.
 */
package com.zentania.locationmanager;

import android.content.Context;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the tracker and shows its four guardian numbers.
 */
final class ContactsLoadTask extends ServerTask {
	private ContactsActivity activity;
	private int trackerId;

	public ContactsLoadTask(ContactsActivity activity, Context context, int trackerId) {
		super(context, R.string.task_get_device_list_info_out_time, null);
		this.activity = activity;
		this.trackerId = trackerId;
	}

	@Override
	final HashMap request() {
		return ServerRequests.buildTrackerRequest(context, trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		// parseJsonToMap may return null. In that case the guardian fields keep whatever they
		// showed.
		Map guardians = ContactsActivity.parseJsonToMap(result.get("data").toString());
		if (guardians != null) {
			activity.showGuardians(guardians);
		}
	}
}
