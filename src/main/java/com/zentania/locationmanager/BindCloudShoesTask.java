package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Binds the cloud shoe by name and uuid. Once bound, the profile filled in on the screen
 * (height, weight, birthday, head picture) is sent to the new tracker, and the handler shows
 * the iBeacon step (message 2).
 */
final class BindCloudShoesTask extends AsyncTask {
	private BindCloudShoesActivity activity;
	private Context context;
	private String nickname;
	private String uuid;
	private Dialog progressDialog;
	private TrackerInfo tracker;

	public BindCloudShoesTask(BindCloudShoesActivity activity, Context context, String nickname, String uuid) {
		this.activity = activity;
		this.context = context;
		this.nickname = nickname;
		this.uuid = uuid;
	}

	private HashMap requestBind() {
		HashMap result = null;
		try {
			result = ServerRequests.buildNameUuidRequest(context, nickname, uuid);
			if ((Integer) result.get("code") == 200) {
				tracker = activity.parseTrackerInfo(new JSONObject(result.get("data").toString()));
				if (tracker != null) {
					if (activity.trackerCount > 0) {
						ServerRequests.buildUpdateProfileRequest(context, 2, String.valueOf(activity.trackerCount), tracker.trackerId);
					}
					if (activity.trackerIndex > 0) {
						ServerRequests.buildUpdateProfileRequest(context, 3, String.valueOf(activity.trackerIndex), tracker.trackerId);
					}
					if (activity.trackerName != null) {
						ServerRequests.buildUpdateProfileRequest(context, 8, activity.trackerName.replace("-", ""), tracker.trackerId);
					}
					if (activity.headChosen) {
						ServerRequests.buildUpdateProfileRequest(context, 4, null, tracker.trackerId);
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
		progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_add_device_loading)).create();
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestBind();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		progressDialog.dismiss();
		switch ((Integer) result.get("code")) {
			case 200:
				if (tracker != null) {
					// The iBeacon step binds the tag to this tracker.
					activity.deviceImei = String.valueOf(tracker.trackerId);
				}
				activity.resultHandler.sendEmptyMessage(2);
				break;
			case 422:
				g.h(activity.resources.getString(R.string.task_have_been_add_device));
				break;
			case 600:
				g.j(activity.resources.getString(R.string.task_no_connection));
				break;
			default:
				g.h(activity.resources.getString(R.string.task_add_device_fail));
				break;
		}
	}
}
