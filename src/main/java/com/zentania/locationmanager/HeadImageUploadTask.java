package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stores the cropped head picture, uploads it as the tracker's sticker and shows the head the
 * server then reports for the tracker.
 */
final class HeadImageUploadTask extends AsyncTask {
	private MyLocationShoesUserInfoActivity activity;
	private Context context;
	private int type;
	private Intent cropResult;
	private int trackerId;
	private Dialog progressDialog;
	private String stickerUrl;

	public HeadImageUploadTask(MyLocationShoesUserInfoActivity activity, Context context, int type, Intent cropResult, int trackerId) {
		this.activity = activity;
		this.context = context;
		this.type = type;
		this.cropResult = cropResult;
		this.trackerId = trackerId;
	}

	/**
	 * Uploads the sticker; after a 200 it reads the tracker again for the new head address.
	 */
	private HashMap uploadHead() {
		HashMap result = null;
		try {
			result = ServerRequests.buildUpdateProfileRequest(context, type, null, trackerId);
			if ((Integer) result.get("code") == 200) {
				HashMap tracker = ServerRequests.buildSimpleByIdRequest(context, trackerId);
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
		super.onPreExecute();
		MyLocationShoesUserInfoActivity.saveTrackerPicture(activity, cropResult);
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
					activity.userInfo.stickerUrl = stickerUrl;
					MyLocationShoesUserInfoActivity.setRefreshRequired(activity, true);
					g.a(context, activity.userInfo);
					activity.handler.sendEmptyMessage(1);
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
