/*
 * Loads the fence list for one id in the background, stores it in the local fence table under the
 * activity's tracker, and asks the activity to reload its list. A loading dialog is shown in
 * onPreExecute and dismissed after the result switch.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.FenceDao;
import com.zentania.locationmanager.lbsservice.FenceInfoParser;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class FenceListLoadTask extends AsyncTask<Void, Void, HashMap> {

	private Context				context;
	private Dialog				progressDialog;

	private int					queryId;

	private ElectronicFenceListActivity	activity;

	public FenceListLoadTask (ElectronicFenceListActivity activity, Context mContext, int queryId) {
		this.activity = activity;
		this.context = mContext;
		this.queryId = queryId;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		progressDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_get_fences_list_info)).create();
		progressDialog.show();
	}

	@Override
	protected HashMap doInBackground (Void... arg0) {
		return fetchFenceList();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);

		// Only 200 and 600 are handled. 600 toasts no connection and still reloads the list; any
		// other code shows nothing and does not reload.
		switch ((Integer) result.get("code")) {
			case 200 :
				String json = result.get("data").toString();
				Bundle bundle = new Bundle();

				FenceInfoParser fenceParser = new FenceInfoParser(json);
				fenceParser.parseFences();

				// An empty parse result replaces the stored fences with null for this tracker,
				// using the application context. A non-empty result writes the parsed list, using
				// the activity.
				if (fenceParser.getCount() == 0) {
					FenceDao.replaceFences(ProjectApplication.getInstance(), null, activity.trackerId);
				} else {
					bundle.putParcelableArrayList("com.bigbangtech.locationshoes.fenceList", fenceParser.getFences());
					FenceDao.replaceFences(activity, fenceParser.getFences(), activity.trackerId);
				}
				// This runs after either store branch, so the reload follows the replaced fences.
				ElectronicFenceListActivity.reloadFenceList(activity);					
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				ElectronicFenceListActivity.reloadFenceList(activity);						
				break;
		}
		progressDialog.dismiss();
	}

	private HashMap fetchFenceList () {
		HashMap map = null;
		try {
			map = ServerRequests.buildFenceListRequest(context, queryId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
