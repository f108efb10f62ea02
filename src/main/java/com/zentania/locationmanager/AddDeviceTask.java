/*
 * Runs a device-bind request on a background thread and turns the server's result code into UI
 * feedback on the calling ManualInputActivity. onPreExecute shows a loading dialog, doInBackground
 * calls requestAddDevice, and onPostExecute dismisses that dialog before switching on the integer
 * stored under "code" in the returned map. The dialog field is written only in onPreExecute, so
 * onPostExecute relies on AsyncTask calling it first, which happens when the task is started with
 * execute.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Binds a device by nickname, phone number and serial number off the main thread and shows a
 * loading dialog while it runs.
 */
final class AddDeviceTask extends AsyncTask{

	private ManualInputActivity activity;
	private Dialog progressDialog;
	private Context context;
	private String nickname;
	private String phoneNumber;
	private String serialNumber;

	public AddDeviceTask(ManualInputActivity activity, Context context,String nickname, String phoneNumber,String serialNumber) {
		this.activity = activity;
		this.context = context;
		this.nickname = nickname;
		this.phoneNumber = phoneNumber;
		this.serialNumber = serialNumber;
	}
	
	/**
	 * Exceptions never reach doInBackground, so the fallback map goes through the same switch in
	 * onPostExecute as a real server reply.
	 */
	private HashMap requestAddDevice() {
		HashMap hashMap = null;
		try {
			// The last argument is always "2". Any exception is printed and gives code 700.
			hashMap = ServerRequests.buildBindTrackerRequest(context, nickname, phoneNumber, serialNumber,"2");
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = HttpUtil.buildResult(700, "", "");
		}
		return hashMap;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return requestAddDevice();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		progressDialog.dismiss();
		// The "code" value is unboxed to int. 401, 700 and any unlisted code all show the generic
		// bind-failure toast, 422 shows the already-added message and 600 shows the no-connection
		// info toast.
		switch ((Integer) result.get("code")) {
		case 200:
			ProjectApplication.enabled = false;

			Intent intent = new Intent();
			// On success, result 119 with an empty intent is set before the activity finishes.
			activity.setResult(119, intent);
			activity.finish();
			
			break;
		case 401:
			AppUtils.showFailureToast(activity.resources.getString(R.string.task_add_device_fail));
			break;
		case 422:
			AppUtils.showFailureToast(activity.resources.getString(R.string.task_have_been_add_device));
			break;
		case 600:
			AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
			break;
		case 700:
			AppUtils.showFailureToast(activity.resources.getString(R.string.task_add_device_fail));
			break;
		default:
			AppUtils.showFailureToast(activity.resources.getString(R.string.task_add_device_fail));
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new LoadingDialogBuilder(context, 
				activity.resources.getString(R.string.task_add_device_loading)).create();
		progressDialog.show();
	}
}
