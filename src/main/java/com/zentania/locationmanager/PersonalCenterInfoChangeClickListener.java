package com.zentania.locationmanager;

import android.view.View;

/**
 * Back closes the screen. Sure sends the edited nickname, phone, e-mail or address (profile
 * types 1 to 4) and, once the server has it, stores it and closes the screen.
 */
final class PersonalCenterInfoChangeClickListener implements View.OnClickListener {
	private PersonalCenterInfoChangeActivity activity;

	PersonalCenterInfoChangeClickListener(PersonalCenterInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_info_change_back_btn:
				activity.finish();
				break;
			case R.id.personal_info_change_sure_btn:
				new SaveInfoTask(activity, activity.resetInfoAction, activity.dataEdit.getText().toString().trim()).execute();
				break;
		}
	}
}
