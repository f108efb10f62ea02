/*
 * Sends one typed value through buildUserProfileRequest in the background. After success it
 * mirrors gender (type 8) and birthday (type 9) into the "properties" preferences; other types
 * write nothing locally.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT users/current.json with one value; gender and birthday are also kept in the preferences
 * the rest of the app reads.
 */
final class ProfileTask extends ServerTask {
	private PersonalMoreInfoActivity activity;
	private int type;
	private String value;

	ProfileTask(PersonalMoreInfoActivity activity, int type, String value) {
		super(activity.context, R.string.task_save_failed, null);
		this.activity = activity;
		this.type = type;
		this.value = value;
	}

	@Override
	final HashMap request() throws Exception {
		return ServerRequests.buildUserProfileRequest(context, type, value);
	}

	@Override
	final void onSuccess(HashMap result) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
		if (type == 8) {
			// Gender is stored as 1 for "male" and 0 for anything else, the encoding
			// PersonalMoreInfoClickListener reads when it toggles sex.
			editor.putInt("userGender", "male".equals(value) ? 1 : 0);
		} else if (type == 9) {
			editor.putString("userBirthday", value);
		}
		// commit runs even when no key was put, writing an empty edit synchronously.
		editor.commit();
	}
}
