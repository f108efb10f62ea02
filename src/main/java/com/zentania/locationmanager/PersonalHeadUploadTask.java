/*
 * Runs in three phases. onPreExecute saves the cropped picture on the UI thread. request() then
 * uploads with the given type and, on the worker thread, reads the current user back. onSuccess
 * finally stores and shows the new head. stickerUrl carries the address from the background phase
 * to onSuccess, and it stays null when the follow-up read fails, in which case nothing is updated.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.UserInfoParser;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.zentania.locationmanager.network.ServerRequests;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * Stores the cropped head picture, uploads it as the user's sticker and shows the head the
 * server then reports.
 */
final class PersonalHeadUploadTask extends ServerTask {
	private PersonalCenterActivity activity;
	private int type;
	private Intent cropResult;
	private String stickerUrl;

	public PersonalHeadUploadTask(PersonalCenterActivity activity, Context context, int type, Intent cropResult) {
		super(context, R.string.task_save_failed, "...");
		this.activity = activity;
		this.type = type;
		this.cropResult = cropResult;
	}

	/**
	 * Uploads the sticker; after a 200 it reads the profile again for the new head address.
	 */
	@Override
	final HashMap request() throws Exception {
		HashMap result = ServerRequests.buildUserProfileRequest(context, type, "");
		// Only the follow-up read is wrapped, so its failures are printed and swallowed, while an
		// exception from the upload itself propagates out of request().
		try {
			if ((Integer) result.get("code") == 200) {
				HashMap user = ServerRequests.buildCurrentUserRequest(context, false);
				if ((Integer) user.get("code") == 200) {
					UserInfoMan.UserInfo info = new UserInfoParser(user.get("data").toString()).getUserInfo();
					// The parser can yield null, in which case stickerUrl keeps its null value and
					// onSuccess does nothing.
					if (info != null) {
						stickerUrl = info.stickerUrl;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The upload's result is returned, not the profile read, so success is judged by the
		// upload alone.
		return result;
	}

	@Override
	protected final void onPreExecute() {
		// The picture is saved before super.onPreExecute, so it is stored before the background
		// request begins.
		PersonalCenterActivity.saveUserPicture(activity, cropResult);
		super.onPreExecute();
	}

	@Override
	final void onSuccess(HashMap result) {
		if (stickerUrl != null) {
			// commit writes synchronously under userStickerUrl, so the new address is on disk
			// before the head view is refreshed.
			ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE).edit()
					.putString("userStickerUrl", stickerUrl).commit();
			activity.stickerUrl = stickerUrl;
			ImageLoader.getInstance().displayImage(stickerUrl, activity.headImage, activity.imageOptions);
		}
	}
}
