/*
 * Adds a tracker by name and uuid on a background thread and reports the outcome on the calling
 * activity. onPreExecute creates and shows a loading dialog stored in activity.dialog.
 * doInBackground builds the request through ServerRequests. onPostExecute dismisses that same
 * dialog, then shows a toast or closes the screen depending on the result map's code. AsyncTask
 * runs onPreExecute before onPostExecute, so the dialog exists when it is dismissed.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 添加设备任务
 */
final class DeviceAddTask extends AsyncTask {
	private DeviceAddActivity activity;
	private Context context;
	private String name;
	private String uuid;

	public DeviceAddTask(DeviceAddActivity activity, Context context, String name, String uuid) {
		this.activity = activity;
		this.context = context;
		this.name = name;
		this.uuid = uuid;
	}

	/**
	 * Returns code 700 when building the request throws. onPostExecute reads an Integer "code" from
	 * the map.
	 */
	private HashMap requestAddDevice() {
		HashMap map = null;
		try {
			map = ServerRequests.buildAddTrackerByUuidRequest(context, name, uuid);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestAddDevice();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((HashMap) result);
		activity.dialog.dismiss();
		// A 401 (HTTP_UNAUTHORIZED) only closes the dialog and shows nothing. Code 700 and every
		// unmatched code show the same failure message.
		int code = ((Integer) ((HashMap) result).get("code")).intValue();
		switch (code) {
			case HttpURLConnection.HTTP_OK:
				Toast.makeText(context, activity.resources.getString(R.string.task_add_device_success), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// Result code 104 with an empty intent tells the starting activity that a device
				// was added, just before this screen closes.
				activity.setResult(104, intent);
				activity.finish();
				break;
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				break;
			// Code 422 shows the already-added message instead of the generic failure.
			case 422:
				Toast.makeText(context, activity.resources.getString(R.string.task_have_been_add_device), Toast.LENGTH_SHORT).show();
				break;
			case 600:
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			case 700:
				Toast.makeText(context, activity.resources.getString(R.string.task_add_device_fail), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_add_device_fail), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept on the activity rather than in the task, and onPostExecute dismisses
		// it through activity.dialog.
		activity.dialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_add_device_loading)).create();
		activity.dialog.show();
	}

}
