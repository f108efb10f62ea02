package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.g;
import android.widget.Toast;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Unbinds one tracker of the my-shoes list, then drops it locally and reloads the list.
 */
final class UnbindShoesTask extends AsyncTask {
	private MyLocationShoesListActivity activity;
	private Context context;
	private Dialog progressDialog;
	private int trackerId;

	public UnbindShoesTask(MyLocationShoesListActivity activity, Context context, int trackerId) {
		this.activity = activity;
		this.context = context;
		this.trackerId = trackerId;
	}

	private HashMap requestUnbind() {
		HashMap result = null;
		try {
			result = ServerRequests.buildAuthRequest(context, trackerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestUnbind();
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		progressDialog.dismiss();
		switch ((Integer) result.get("code")) {
			case 200:
				Toast.makeText(context, activity.resources.getString(R.string.task_unbind_device_success), Toast.LENGTH_SHORT).show();
				g.b(trackerId);
				activity.changed = true;
				activity.reloadList();
				break;
			case 600:
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_unbind_device_fail), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_unbind_device_load)).create();
		progressDialog.show();
	}
}
