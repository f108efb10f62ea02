package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the tracker and shows its four guardian numbers.
 */
final class ContactsLoadTask extends AsyncTask {
	private ContactsActivity activity;
	private Context context;
	private int trackerId;

	public ContactsLoadTask(ContactsActivity activity, Context context, int trackerId) {
		this.activity = activity;
		this.context = context;
		this.trackerId = trackerId;
	}

	private HashMap fetchTracker() {
		HashMap result = null;
		try {
			result = ServerRequests.buildSimpleByIdRequest(context, trackerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchTracker();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		switch ((Integer) result.get("code")) {
			case 200:
				Map guardians = ContactsActivity.parseJsonToMap(result.get("data").toString());
				if (guardians != null) {
					activity.showGuardians(guardians);
				}
				break;
			case 600:
				g.j(activity.resources.getString(R.string.task_no_connection));
				break;
			default:
				g.h(activity.resources.getString(R.string.task_get_device_list_info_out_time));
				break;
		}
	}
}
