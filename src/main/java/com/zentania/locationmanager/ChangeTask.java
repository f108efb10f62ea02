/*
 * Sends one profile field change for the activity's tracker through ServerTask. It passes no
 * loading text, and the save-failed text for failures.
 */
package com.zentania.locationmanager;

import android.content.Intent;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT trackers/{id}.json with the one changed value.
 */
final class ChangeTask extends ServerTask {
	private MyLocationShoesUserInfoChangeActivity activity;
	private int type;
	private String value;

	ChangeTask(MyLocationShoesUserInfoChangeActivity activity, int type, String value) {
		super(activity.context, R.string.task_save_failed, null);
		this.activity = activity;
		this.type = type;
		this.value = value;
	}

	@Override
	final HashMap request() throws Exception {
		return ServerRequests.buildUpdateProfileRequest(context, type, value, activity.trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		MyLocationShoesUserInfoChangeActivity.updateUserInfo(activity, type, value);
		activity.setResult(125, new Intent());
		activity.finish();
	}
}
