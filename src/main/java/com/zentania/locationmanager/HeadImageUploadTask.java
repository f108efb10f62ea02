package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stores the cropped head picture, uploads it as the tracker's sticker and shows the head the
 * server then reports for the tracker.
 */
final class HeadImageUploadTask extends ServerTask {
	private MyLocationShoesUserInfoActivity activity;
	private int type;
	private Intent cropResult;
	private int trackerId;
	private String stickerUrl;

	public HeadImageUploadTask(MyLocationShoesUserInfoActivity activity, Context context, int type, Intent cropResult, int trackerId) {
		super(context, R.string.task_save_failed, "...");
		this.activity = activity;
		this.type = type;
		this.cropResult = cropResult;
		this.trackerId = trackerId;
	}

	/**
	 * Uploads the sticker; after a 200 it reads the tracker again for the new head address.
	 */
	@Override
	final HashMap request() throws Exception {
		HashMap result = ServerRequests.buildUpdateProfileRequest(context, type, null, trackerId);
		try {
			if ((Integer) result.get("code") == 200) {
				HashMap tracker = ServerRequests.buildTrackerRequest(context, trackerId);
				if ((Integer) tracker.get("code") == 200) {
					stickerUrl = new JSONObject(tracker.get("data").toString()).optString("stickerUrl", null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onPreExecute() {
		MyLocationShoesUserInfoActivity.saveTrackerPicture(activity, cropResult);
		super.onPreExecute();
	}

	@Override
	final void onSuccess(HashMap result) {
		if (stickerUrl != null) {
			activity.userInfo.stickerUrl = stickerUrl;
			MyLocationShoesUserInfoActivity.setRefreshRequired(activity, true);
			AppUtils.saveTracker(context, activity.userInfo);
			activity.handler.sendEmptyMessage(1);
		}
	}
}
