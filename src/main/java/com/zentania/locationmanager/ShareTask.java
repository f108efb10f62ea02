/*
 * Shares one tracker with the chosen friends' user ids through ServerTask. On code 200 it shows a
 * success toast, closes the share drawer and then closes the screen.
 */
package com.zentania.locationmanager;

import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * PUT trackers/{id}/share.json with the friends' user ids.
 */
final class ShareTask extends ServerTask {
	private MyLocationShoesShareActivity activity;
	private Integer[] userIds;
	private int trackerId;

	ShareTask(MyLocationShoesShareActivity activity, Integer[] userIds, int trackerId) {
		// No loading text is passed, so ServerTask shows no dialog. A failure shows the
		// share-failed text.
		super(activity.context, R.string.task_share_device_fail, null);
		this.activity = activity;
		this.userIds = userIds;
		this.trackerId = trackerId;
	}

	@Override
	final HashMap request() {
		return ServerRequests.buildShareTrackerRequest(context, userIds, trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		AppUtils.showSuccessToast(activity.resources.getString(R.string.task_share_device_success));
		// The drawer is closed before finish() so the screen does not close with the drawer still
		// open.
		activity.closeDrawer();
		activity.finish();
	}
}
