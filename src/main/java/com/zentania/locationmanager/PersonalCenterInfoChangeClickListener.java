package com.zentania.locationmanager;

import android.view.View;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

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

	/**
	 * PUT users/current.json with the one changed field.
	 */
	private static final class SaveInfoTask extends ServerTask {
		private PersonalCenterInfoChangeActivity activity;
		private int action;
		private String value;

		SaveInfoTask(PersonalCenterInfoChangeActivity activity, int action, String value) {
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
			PersonalCenterInfoChangeActivity.saveInfo(activity, action, value);
			activity.finish();
		}
	}
}
