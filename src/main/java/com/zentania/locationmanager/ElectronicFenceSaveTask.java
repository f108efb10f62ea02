/*
 * Sends a fence's tracker id, sn, centre, radius, name, type and description to the server in the
 * background while a loading dialog shows. onPostExecute dismisses the dialog and then switches on
 * the result map's "code". Code 200 shows a success toast, 600 shows a no-connection toast, and
 * any other code, including 700, leaves the screen open with no message.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Uploads one fence. On success it finishes the check screen with resultCode as the result.
 */
final class ElectronicFenceSaveTask extends AsyncTask {
	/**
	 * The check screen whose resources and resultCode are read when the request finishes; context
	 * is used for the request and the toasts.
	 */
	private ElectronicFenceCheckActivity activity;
	private Context context;
	private int trackerId;
	private Dialog progressDialog;
	private String sn;
	private double latitude;
	private double longitude;
	private int radius;
	private String fenceName;
	/**
	 * The fence type number sent to the server; the check screen passes 2.
	 */
	private int type;
	private String description;

	public ElectronicFenceSaveTask(ElectronicFenceCheckActivity activity, Context context, int trackerId,
			String sn, double latitude, double longitude, int radius, String fenceName, int type,
			String description) {
		this.activity = activity;
		this.context = context;
		this.trackerId = trackerId;
		this.sn = sn;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.fenceName = fenceName;
		this.type = type;
		this.description = description;
	}

	/**
	 * Gives code 700 if the request throws; the exception is only logged.
	 */
	private HashMap requestAddFence() {
		HashMap resultMap = null;
		try {
			// All fields go to the request unchanged; the coordinates are whatever the caller
			// passed.
			resultMap = ServerRequests.buildGeofenceRequest(context, trackerId, sn, latitude,
					longitude, radius, fenceName, type, description);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = HttpUtil.buildResult(700, "", "");
		}
		return resultMap;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestAddFence();
	}

	@Override
	protected final void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		super.onPostExecute(resultMap);
		// 取消progressDialog
		progressDialog.dismiss();
		switch ((Integer) resultMap.get("code")) {
		case 200:
			Toast.makeText(context,
					activity.resources.getString(R.string.task_get_fences_add_success),
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			// resultCode is read from the activity when the task finishes, not when it was built.
			activity.setResult(activity.resultCode, intent);
			activity.finish();
			break;
		case 600:
			Toast.makeText(context, activity.resources.getString(R.string.task_no_connection),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// 显示progressDialog
		progressDialog = new LoadingDialogBuilder(context, activity.resources
				.getString(R.string.task_get_fences_list_info)).create();
		progressDialog.show();
	}

}
