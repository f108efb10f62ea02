/*
 * Sends the guardians map as profile type 28 for activity.trackerId. On success it shows the
 * contacts-saved toast and closes the contacts screen; task_set_contacts_fail is the message
 * handed to ServerTask.
 */
package com.zentania.locationmanager;

import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT trackers/{id}.json with the guardians (type 28).
 */
final class SaveGuardiansTask extends ServerTask {
	private ContactsActivity activity;
	private HashMap guardians;

	SaveGuardiansTask(ContactsActivity activity, HashMap guardians) {
		super(activity.context, R.string.task_set_contacts_fail, null);
		this.activity = activity;
		this.guardians = guardians;
	}

	@Override
	final HashMap request() throws Exception {
		// trackerId is read from the activity when the request runs, not when the task is built.
		return ServerRequests.buildUpdateProfileRequest(context, 28, guardians, activity.trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		AppUtils.showSuccessToast(activity.resources.getString(R.string.succeedsetcontacts, ""));
		// finish is reached only on success, so after a failure the screen stays open with its
		// edits for another try.
		activity.finish();
	}
}
