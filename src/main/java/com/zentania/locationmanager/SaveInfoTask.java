/*
 * Sends one changed profile value of the current user to the server through the shared ServerTask
 * flow, with no loading dialog. Only after the server answers with code 200 is the value stored
 * locally and the edit screen closed.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT users/current.json with the one changed field.
 */
final class SaveInfoTask extends ServerTask {
	private PersonalCenterInfoChangeActivity activity;
	private int action;
	private String value;

	SaveInfoTask(PersonalCenterInfoChangeActivity activity, int action, String value) {
		// A null loading text means ServerTask shows no dialog while the request runs.
		super(activity.context, R.string.task_save_failed, null);
		this.activity = activity;
		this.action = action;
		this.value = value;
	}

	@Override
	final HashMap request() throws Exception {
		return ServerRequests.buildUserProfileRequest(context, action, value);
	}

	@Override
	final void onSuccess(HashMap result) {
		// The value is stored locally only after the server accepts it, so a failed request leaves
		// the local copy unchanged.
		PersonalCenterInfoChangeActivity.saveInfo(activity, action, value);
		activity.finish();
	}
}
