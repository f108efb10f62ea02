package com.zentania.locationmanager;

import android.os.AsyncTask;
import android.support.v4.app.g;
import android.view.View;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Back closes the screen, abandon closes the drawer, sure shares the chosen device with the
 * selected friends.
 */
final class ShareClickListener implements View.OnClickListener {
	private MyLocationShoesShareActivity activity;

	ShareClickListener(MyLocationShoesShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_device_back_btn:
				activity.finish();
				break;
			case R.id.device_share_abandon_btn:
				activity.closeDrawer();
				break;
			case R.id.device_share_sure_btn:
				activity.selectedIds = activity.getSelectedIds(activity.selectedItems);
				new ShareTask(activity, activity.selectedIds, activity.userId).execute();
				break;
		}
	}

	/**
	 * PUT trackers/{id}/share.json with the friends' user ids.
	 */
	private static final class ShareTask extends AsyncTask {
		private MyLocationShoesShareActivity activity;
		private Integer[] userIds;
		private int trackerId;

		ShareTask(MyLocationShoesShareActivity activity, Integer[] userIds, int trackerId) {
			this.activity = activity;
			this.userIds = userIds;
			this.trackerId = trackerId;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			HashMap result = null;
			try {
				result = ServerRequests.buildUserIdsWithIdRequest(activity.context, userIds, trackerId);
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
					g.i(activity.resources.getString(R.string.task_share_device_success));
					activity.closeDrawer();
					activity.finish();
					break;
				case 600:
					g.j(activity.resources.getString(R.string.task_no_connection));
					break;
				default:
					g.h(activity.resources.getString(R.string.task_share_device_fail));
					break;
			}
		}
	}
}
