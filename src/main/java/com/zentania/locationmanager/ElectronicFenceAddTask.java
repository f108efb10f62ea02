/*
 * Submits a new geofence for a tracker and closes the editing screen on success. The constructor
 * captures the fence values. onPreExecute shows a loading dialog held in this task, doInBackground
 * sends the values through ServerRequests, and onPostExecute dismisses the dialog and acts on the
 * result map's code. Only 200 and 600 give feedback; any other code just closes the dialog and
 * leaves the screen open.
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

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 新增围栏任务
 */
final class ElectronicFenceAddTask extends AsyncTask {
	/** 过程提示框 **/
	private Dialog dialog;

	private ElectronicFenceAddActivity activity;
	/** 使用此任务的类的上下文 **/
	private Context context;

	/**
	 * radius is the value the seek bar last set on the activity. fenceType is passed in by the
	 * caller (2 from the sure button), and both go into the request unchanged.
	 */
	private int deviceId, radius, fenceType;

	private String sn, fenceName, remark;

	/**
	 * These are GPS coordinates: the click listener converts the map's fence centre before it
	 * builds this task.
	 */
	private double latitude, longitude;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            使用此任务的类的上下文
	 * @param activity
	 *            调用此任务的Activity
	 */
	public ElectronicFenceAddTask(ElectronicFenceAddActivity activity, Context context, int deviceId, String sn, double latitude,
			double longitude, int radius, String fenceName, int fenceType, String remark) {
		this.activity = activity;
		this.context = context;
		this.deviceId = deviceId;
		this.sn = sn;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.fenceName = fenceName;
		this.fenceType = fenceType;
		this.remark = remark;
	}

	/**
	 * 请求服务端添加设备围栏
	 * 
	 * @return Map 服务器的响应
	 */
	private HashMap requestAddFence() {
		// Gives code 700 when building the request throws.
		HashMap map = null;
		try {
			map = ServerRequests.buildGeofenceRequest(context, deviceId, sn, latitude, longitude, radius, fenceName, fenceType, remark);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return requestAddFence();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((HashMap) result);
		// The dialog field is set in onPreExecute, which AsyncTask runs before this method, so it
		// exists here when the task is started with execute.
		dialog.dismiss();
		int code = ((Integer) ((HashMap) result).get("code")).intValue();
		switch (code) {
			case HttpURLConnection.HTTP_OK:
				Toast.makeText(context, activity.resources.getString(R.string.task_get_fences_add_success), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// Finishing with activity.resultCode (111) reports the new fence to the calling screen.
				activity.setResult(activity.resultCode, intent);
				activity.finish();
				break;
			// Code 600 shows the no-connection message. The 700 fallback and all other codes leave
			// the switch without any message.
			case 600:
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_get_fences_list_info)).create();
		dialog.show();
	}
}
