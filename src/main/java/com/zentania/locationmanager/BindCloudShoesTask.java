package com.zentania.locationmanager;

import android.content.Context;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.network.ServerRequests;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Binds the cloud shoe by name and uuid. Once bound, the profile filled in on the screen
 * (height, weight, birthday, head picture) is sent to the new tracker, and the handler shows
 * the iBeacon step (message 2).
 */
final class BindCloudShoesTask extends ServerTask {
	private BindCloudShoesActivity activity;
	private String nickname;
	private String uuid;
	private TrackerInfo tracker;

	public BindCloudShoesTask(BindCloudShoesActivity activity, Context context, String nickname, String uuid) {
		super(context, R.string.task_add_device_fail, activity.resources.getString(R.string.task_add_device_loading));
		this.activity = activity;
		this.nickname = nickname;
		this.uuid = uuid;
	}

	/** A bind answered 422 was bound before; any other failure is a failed bind. */
	static void showBindFailure(BindCloudShoesActivity activity, int code) {
		AppUtils.showFailureToast(activity.resources.getString(code == 422 ? R.string.task_have_been_add_device : R.string.task_add_device_fail));
	}

	@Override
	final HashMap request() throws Exception {
		HashMap result = ServerRequests.buildAddTrackerByUuidRequest(context, nickname, uuid);
		try {
			if ((Integer) result.get("code") == 200) {
				tracker = activity.parseTrackerInfo(new JSONObject(result.get("data").toString()));
				if (tracker != null) {
					if (activity.height > 0) {
						ServerRequests.buildUpdateProfileRequest(context, 2, String.valueOf(activity.height), tracker.trackerId);
					}
					if (activity.weight > 0) {
						ServerRequests.buildUpdateProfileRequest(context, 3, String.valueOf(activity.weight), tracker.trackerId);
					}
					if (activity.birthday != null) {
						ServerRequests.buildUpdateProfileRequest(context, 8, activity.birthday.replace("-", ""), tracker.trackerId);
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
	final void onSuccess(HashMap result) {
		if (tracker != null) {
			// The iBeacon step binds the tag to this tracker.
			activity.boundTrackerId = String.valueOf(tracker.trackerId);
		}
		activity.resultHandler.sendEmptyMessage(2);
	}

	@Override
	final void onFailure(int code) {
		showBindFailure(activity, code);
	}
}
