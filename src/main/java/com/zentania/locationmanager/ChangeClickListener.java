package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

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

	/**
	 * PUT trackers/{id}.json with the one changed value.
	 */
	private static final class ChangeTask extends ServerTask {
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
}
