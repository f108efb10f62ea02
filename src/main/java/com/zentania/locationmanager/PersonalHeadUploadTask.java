package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.UserInfoParser;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * Stores the cropped head picture, uploads it as the user's sticker and shows the head the
 * server then reports.
 */
final class PersonalHeadUploadTask extends AsyncTask {
	private PersonalCenterActivity activity;
	private Context context;
	private int type;
	private Intent cropResult;
	private Dialog progressDialog;
	private String stickerUrl;

	public PersonalHeadUploadTask(PersonalCenterActivity activity, Context context, int type, Intent cropResult) {
		this.activity = activity;
		this.context = context;
		this.type = type;
		this.cropResult = cropResult;
	}

	/**
	 * Uploads the sticker; after a 200 it reads the profile again for the new head address.
	 */
	private HashMap uploadHead() {
		HashMap result = null;
		try {
			result = ServerRequests.buildUserProfileRequest(context, type, "");
			if ((Integer) result.get("code") == 200) {
				HashMap user = ServerRequests.buildIncludeStickerRequest(context, false);
				if ((Integer) user.get("code") == 200) {
					UserInfoMan.UserInfo info = new UserInfoParser(user.get("data").toString()).getUserInfo();
					if (info != null) {
						stickerUrl = info.stickerUrl;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		PersonalCenterActivity.saveUserPicture(activity, cropResult);
		progressDialog = new LoadingDialogBuilder(context, "...").create();
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return uploadHead();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		progressDialog.dismiss();
		switch ((Integer) result.get("code")) {
			case 200:
				if (stickerUrl != null) {
					ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE).edit()
							.putString("userStickerUrl", stickerUrl).commit();
					activity.stickerUrl = stickerUrl;
					ImageLoader.getInstance().displayImage(stickerUrl, activity.headImage, activity.imageOptions);
				}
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
