package com.zentania.locationmanager;

import android.os.AsyncTask;
import android.support.v4.app.g;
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
	private static final class SaveInfoTask extends AsyncTask {
		private PersonalCenterInfoChangeActivity activity;
		private int action;
		private String value;

		SaveInfoTask(PersonalCenterInfoChangeActivity activity, int action, String value) {
			this.activity = activity;
			this.action = action;
			this.value = value;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			HashMap result = null;
			try {
				result = ServerRequests.buildUserProfileRequest(activity.context, action, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected final void onPostExecute(Object o) {
			HashMap result = (HashMap) o;
			switch ((Integer) result.get("code")) {
				case 200:
					PersonalCenterInfoChangeActivity.saveInfo(activity, action, value);
					activity.finish();
					break;
				case 600:
					g.j(activity.resources.getString(R.string.task_no_connection));
					break;
				default:
					g.h(activity.resources.getString(R.string.task_save_failed));
					break;
			}
		}
	}
}
