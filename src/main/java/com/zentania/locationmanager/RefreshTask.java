package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.lbsservice.TrackersParser;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Fetches the tracker list again, stores it and rebuilds the my-shoes list.
 */
final class RefreshTask extends AsyncTask {
	private MyLocationShoesListActivity activity;
	private Context context;

	public RefreshTask(MyLocationShoesListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private HashMap fetchDeviceList() {
		HashMap result = null;
		try {
			result = ServerRequests.buildStickerFalseRequest(context, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchDeviceList();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		switch ((Integer) result.get("code")) {
			case 200:
				TrackersParser parser = new TrackersParser(result.get("data").toString());
				parser.parseTrackers();
				TrackerDao.saveTrackers(context, parser.getTrackers());
				activity.reloadList();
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
