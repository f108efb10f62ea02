package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Adds an iBeacon tag by its code to the tracker just bound; on success the bind screen closes
 * with 119 so the caller reloads its devices.
 */
final class BindIbeaconTask extends ServerTask {
	private BindCloudShoesActivity activity;
	private String nickname;
	private String beaconCode;
	private String trackerId;

	public BindIbeaconTask(BindCloudShoesActivity activity, Context context, String nickname, String beaconCode, String trackerId) {
		super(context, R.string.task_add_device_fail, activity.resources.getString(R.string.task_add_device_loading));
		this.activity = activity;
		this.nickname = nickname;
		this.beaconCode = beaconCode;
		this.trackerId = trackerId;
	}

	@Override
	final HashMap request() throws Exception {
		return ServerRequests.buildAddBeaconRequest(context, nickname, beaconCode, trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		AppUtils.showSuccessToast(activity.resources.getString(R.string.task_add_device_success));
		activity.setResult(119, new Intent());
		activity.finish();
	}

	@Override
	final void onFailure(int code) {
		BindCloudShoesTask.showBindFailure(activity, code);
	}
}
