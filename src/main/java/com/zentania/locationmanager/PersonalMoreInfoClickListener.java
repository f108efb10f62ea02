package com.zentania.locationmanager;

import android.content.Context;
import android.view.View;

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
}
