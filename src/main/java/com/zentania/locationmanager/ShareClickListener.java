package com.zentania.locationmanager;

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
	private static final class ShareTask extends ServerTask {
		private MyLocationShoesShareActivity activity;
		private Integer[] userIds;
		private int trackerId;

		ShareTask(MyLocationShoesShareActivity activity, Integer[] userIds, int trackerId) {
			super(activity.context, R.string.task_share_device_fail, null);
			this.activity = activity;
			this.userIds = userIds;
			this.trackerId = trackerId;
		}

		@Override
		final HashMap request() {
			return ServerRequests.buildUserIdsWithIdRequest(context, userIds, trackerId);
		}

		@Override
		final void onSuccess(HashMap result) {
			g.i(activity.resources.getString(R.string.task_share_device_success));
			activity.closeDrawer();
			activity.finish();
		}
	}
}
