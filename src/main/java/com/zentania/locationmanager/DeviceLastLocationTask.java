/*
 * Fetches a tracker's last known location from the server on a background thread, then marks it on
 * an ElectronicFenceCheckActivity map on the UI thread. doInBackground only makes the request.
 * onPostExecute switches on the result map's "code": for 200 it parses "data" and updates the
 * activity's points, and for other codes it only shows a toast.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.lbsservice.LbsLocationParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.ArrayList;
import java.util.HashMap;

final class DeviceLastLocationTask extends AsyncTask {

	private int trackerId;
	private ElectronicFenceCheckActivity activity;

	/**
	 * The context argument is not stored; every later step uses activity.context instead.
	 */
	DeviceLastLocationTask(ElectronicFenceCheckActivity activity, Context context, int trackerId) {
		this.activity = activity;
		this.trackerId = trackerId;
	}

	/**
	 * Any exception from building or sending the request becomes a code 700 result, which
	 * onPostExecute sends to its default toast.
	 */
	private final HashMap requestDeviceLocation() {
		HashMap resultMap = null;
		try {
			resultMap = ServerRequests.buildTrackerLocationRequest(activity.context, trackerId);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = HttpUtil.buildResult(700, "", "");
		}
		return resultMap;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestDeviceLocation();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		HashMap resultMap = (HashMap) result;
		// The cast expects "code" to hold an Integer. Code 600 shows the no-connection toast; any
		// other code, including 700, shows the timeout toast.
		switch ((Integer) resultMap.get("code")) {
		case 200:
			String data = resultMap.get("data").toString();
			// The tracker row is read again each time because its trackerType is passed to the
			// parser.
			activity.tracker = TrackerDao.queryTracker(trackerId);
			LbsLocationParser parser = new LbsLocationParser(activity.tracker.trackerType, data,
					trackerId);
			parser.parse();
			ArrayList<LastLocation> locationList = parser.getResult();
			// Only the entry at index 0 is used. A null or empty list shows the no-data toast and
			// leaves the activity's points unchanged.
			if (locationList != null && locationList.size() > 0) {
				LastLocation location = locationList.get(0);
				activity.pendingPoint = new LatLng(location.latitude, location.longitude);
				// pendingPoint keeps the server coordinate. markerPoint is the convertToMapPoint result
				// that is drawn and reused by the device button.
				activity.markerPoint = activity.convertToMapPoint(activity.pendingPoint);
				// 画点
				activity.requestReverseGeoCode(activity.markerPoint);
				// The click listener checks deviceLocated to decide whether the device button
				// reuses markerPoint.
				activity.markDeviceLocated();
				activity.focusOnMarker();
			} else {
				Toast.makeText(activity.context,
						activity.resources.getString(R.string.task_device_last_location_no_data),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 600:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_no_connection),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity.context,
					activity.resources.getString(R.string.task_get_device_list_location_info_out_time),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected final void onPreExecute() {
		// Adds nothing to the superclass.
		super.onPreExecute();
	}

}
