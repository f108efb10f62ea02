/*
 * request() fetches the tracker list off the UI thread. onSuccess then parses the data, saves the
 * trackers to the local database through TrackerDao, and asks the activity to reload its list.
 */
package com.zentania.locationmanager;

import android.content.Context;

import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.lbsservice.TrackersParser;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Fetches the tracker list again, stores it and rebuilds the my-shoes list.
 */
final class RefreshTask extends ServerTask {
	private MyLocationShoesListActivity activity;

	public RefreshTask(MyLocationShoesListActivity activity, Context context) {
		super(context, R.string.task_get_device_list_info_out_time, null);
		this.activity = activity;
	}

	@Override
	final HashMap request() {
		return ServerRequests.buildTrackerListRequest(context, false);
	}

	@Override
	final void onSuccess(HashMap result) {
		// A 200 result must carry data here, since toString on a missing entry throws
		// NullPointerException.
		TrackersParser parser = new TrackersParser(result.get("data").toString());
		parser.parseTrackers();
		// The trackers are stored before reloadList is called, so the list is rebuilt only after
		// the save.
		TrackerDao.saveTrackers(context, parser.getTrackers());
		activity.reloadList();
	}
}
