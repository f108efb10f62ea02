package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Adds an iBeacon tag by its code to the tracker just bound; on success the bind screen closes
 * with 119 so the caller reloads its devices.
 */
final class BindIbeaconTask extends AsyncTask {
	private BindCloudShoesActivity activity;
	private Context context;
	private String nickname;
	private String beaconCode;
	private String trackerId;
	private Dialog progressDialog;

	public BindIbeaconTask(BindCloudShoesActivity activity, Context context, String nickname, String beaconCode, String trackerId) {
		this.activity = activity;
		this.context = context;
		this.nickname = nickname;
		this.beaconCode = beaconCode;
		this.trackerId = trackerId;
	}

	private HashMap requestBind() {
		HashMap result = null;
		try {
			result = ServerRequests.buildNamedTrackerRequest(context, nickname, beaconCode, trackerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_add_device_loading)).create();
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestBind();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		progressDialog.dismiss();
		switch ((Integer) result.get("code")) {
			case 200:
				g.i(activity.resources.getString(R.string.task_add_device_success));
				activity.setResult(119, new Intent());
				activity.finish();
				break;
			case 422:
				g.h(activity.resources.getString(R.string.task_have_been_add_device));
				break;
			case 600:
				g.j(activity.resources.getString(R.string.task_no_connection));
				break;
			default:
				g.h(activity.resources.getString(R.string.task_add_device_fail));
				break;
		}
	}
}
