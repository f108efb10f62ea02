package com.zentania.locationmanager;

import android.view.View;

/**
 * Back closes the screen. Sure sends the edited name, height or weight (tracker types 1 to 3);
 * once the server has it, it is kept on the tracker and the screen returns 125.
 */
final class ChangeClickListener implements View.OnClickListener {
	private MyLocationShoesUserInfoChangeActivity activity;

	ChangeClickListener(MyLocationShoesUserInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_info_change_back_btn:
				activity.finish();
				break;
			case R.id.personal_info_change_sure_btn:
				new ChangeTask(activity, activity.editType, activity.editText.getText().toString().trim()).execute();
				break;
		}
	}
}
