/*
 * Fetches a tracker's latest location from the server for the fence-editing screen and centres the
 * map marker on it. doInBackground asks ServerRequests for the location and falls back to a
 * code-700 result when the request throws. onPostExecute parses the returned data with
 * LbsLocationParser, using the tracker type from ObjectCache. On success it writes tracker,
 * pendingPoint, markerPoint and deviceLocated on the activity, and the device button later reads
 * deviceLocated and markerPoint to decide whether to fetch again.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.lbsservice.LbsLocationParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取设备位置任务
 */
final class DeviceLocationTask extends AsyncTask {
	/** 绑定设备的ID **/
	private int deviceId;

	private ElectronicFenceAddActivity activity;

	public DeviceLocationTask(ElectronicFenceAddActivity activity, Context context, int deviceId) {
		this.activity = activity;
		this.deviceId = deviceId;
	}

	/**
	 * 请求服务端获取设备定位信息
	 * 
	 * @return Map 服务器的响应
	 */
	private HashMap requestDeviceLocation() {
		HashMap map = null;
		try {
			map = ServerRequests.buildTrackerLocationRequest(activity.context, deviceId);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestDeviceLocation();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((HashMap) result);
		int code = ((Integer) ((HashMap) result).get("code")).intValue();
		switch (code) {
			case HttpURLConnection.HTTP_OK:
				String data = ((HashMap) result).get("data").toString();
				// The tracker is looked up in the cache by the same id, and its trackerType
				// chooses how the response data is parsed.
				activity.tracker = ObjectCache.findById(deviceId);
				LbsLocationParser parser = new LbsLocationParser(activity.tracker.trackerType, data, deviceId);
				parser.parse();
				ArrayList list = parser.getLocations();
				// Only the first parsed location is used. A null or empty list shows the no-data
				// toast and leaves deviceLocated unchanged.
				if ((list != null) && (list.size() > 0)) {
					LastLocation lastLocation = ((LastLocation) list.get(0));
					activity.pendingPoint = new LatLng(lastLocation.latitude, lastLocation.longitude);
					// pendingPoint keeps the raw GPS coordinates. markerPoint holds the converted
					// point that geocoding and focusing use.
					activity.markerPoint = ElectronicFenceAddActivity.convertGpsToBd(activity.pendingPoint);
					activity.requestReverseGeoCode(activity.markerPoint);
					// Once deviceLocated is set, the device button pans to markerPoint instead of
					// starting this task again.
					activity.deviceLocated = true;
					activity.focusOnMarker();
				} else {
					Toast.makeText(activity.context, activity.resources.getString(R.string.task_device_last_location_no_data), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 600:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			// Any code other than 200 and 600, the 700 fallback included, shows the
			// location-timeout message.
			default:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_get_device_list_location_info_out_time),
						Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
