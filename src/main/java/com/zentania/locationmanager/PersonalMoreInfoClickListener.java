package com.zentania.locationmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * The user's sex, birthday, height and weight. A tap on sex switches it; the other rows open the
 * date or number picker. Each value goes to the profile (types 8 gender, 9 birthday, 10 height,
 * 11 weight).
 */
final class PersonalMoreInfoClickListener extends ProfilePickerListener {
	private PersonalMoreInfoActivity activity;

	PersonalMoreInfoClickListener(PersonalMoreInfoActivity activity) {
		super(activity, 9, 10, 11);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_more_info_back_btn:
				close();
				break;
			case R.id.personal_more_info_sex_layout:
				boolean male = activity.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("userGender", 0) == 1;
				save(8, male ? "female" : "male");
				break;
			case R.id.personal_more_info_birthday_layout:
				pickBirthday();
				break;
			case R.id.personal_more_info_height_layout:
				pickHeight();
				break;
			case R.id.personal_more_info_weight_layout:
				pickWeight();
				break;
		}
	}

	@Override
	final void save(int type, String value) {
		new ProfileTask(activity, type, value).execute();
	}

	/**
	 * PUT users/current.json with one value; gender and birthday are also kept in the preferences
	 * the rest of the app reads.
	 */
	private static final class ProfileTask extends ServerTask {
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
				editor.putInt("userGender", "male".equals(value) ? 1 : 0);
			} else if (type == 9) {
				editor.putString("userBirthday", value);
			}
			editor.commit();
		}
	}
}
