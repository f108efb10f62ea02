/*
 * Handles taps on the pedometer settings screen. The mode and goal-type taps only change fields on
 * the activity. Nothing is sent until the save button calls saveSportsGoal(), which reads those
 * fields.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

/**
 * Back, save, more, the goal-type switch (1 minutes, 2 steps) and the four step-mode radios
 * (1 walk, 2 run, 3 cycle, 4 climb).
 */
final class SportsPedometerSettingClickListener implements View.OnClickListener {
	private SportsPedometerSettingActivity activity;

	SportsPedometerSettingClickListener(SportsPedometerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.sports_pedometer_set_back_btn:
				activity.finish();
				break;
			case R.id.sports_pedometer_save_btn:
				activity.saveSportsGoal();
				break;
			case R.id.sports_pedometer_set_more_btn:
				Intent intent = new Intent(activity, SportsPedometerSettingMoreActivity.class);
				// The "intent_trackerid" extra is how the more screen finds the tracker it edits.
				intent.putExtra("intent_trackerid", activity.trackerId);
				activity.startActivity(intent);
				break;
			case R.id.sports_pedometer_choice_style_btn:
				// This flips between 1 and 2. Any other value becomes 1.
				activity.goalType = activity.goalType == 1 ? 2 : 1;
				// The label follows the new type: R.string.min for 1, R.string.kilometer for 2.
				activity.styleButton.setText(activity.resources.getString(activity.goalType == 1 ? R.string.min : R.string.kilometer));
				break;
			case R.id.sports_pedometer_set_walk:
				// Each mode tap only overwrites the field, so the last one tapped before save
				// wins.
				activity.stepMode = 1;
				break;
			case R.id.sports_pedometer_set_run:
				activity.stepMode = 2;
				break;
			case R.id.sports_pedometer_set_cycle:
				activity.stepMode = 3;
				break;
			case R.id.sports_pedometer_set_climb:
				activity.stepMode = 4;
				break;
		}
	}
}
