package com.zentania.locationmanager;

import android.view.View;

import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;

/**
 * The wearer's sex, birthday, height and weight for the pedometer. A tap on sex switches it; the
 * other rows open the date or number picker. Each value goes to the tracker (types 9 gender,
 * 8 birthday, 2 height, 3 weight) of the "intent_trackerid" extra.
 */
final class SportsPedometerMoreClickListener extends ProfilePickerListener {
	private SportsPedometerSettingMoreActivity activity;

	SportsPedometerMoreClickListener(SportsPedometerSettingMoreActivity activity) {
		super(activity, 8, 2, 3);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.sports_pedometer_set_more_back_btn:
				close();
				break;
			case R.id.sports_pedometer_set_more_sex_layout:
				save(9, "male".equals(tracker().gender) ? "female" : "male");
				break;
			case R.id.sports_pedometer_set_more_birthday_layout:
				pickBirthday();
				break;
			case R.id.sports_pedometer_set_more_height_layout:
				pickHeight();
				break;
			case R.id.sports_pedometer_set_more_weight_layout:
				pickWeight();
				break;
		}
	}

	private TrackerInfo tracker() {
		return ObjectCache.findById(activity.getIntent().getIntExtra("intent_trackerid", -1));
	}

	@Override
	final void save(int type, String value) {
		new TrackerProfileTask(type, value).execute();
	}

	/**
	 * Keeps the stored value on the cached tracker.
	 */
	private final class TrackerProfileTask extends TrackerValueTask {
		TrackerProfileTask(int type, String value) {
			super(activity.context, type, value, activity.getIntent().getIntExtra("intent_trackerid", -1));
		}

		@Override
		final TrackerInfo tracker() {
			return SportsPedometerMoreClickListener.this.tracker();
		}
	}
}
