/*
 * Deletes one fence on the server by tracker id and sn while a loading dialog shows. On success it
 * also removes the fence from the local store through FenceDao and reloads the list screen.
 * onPreExecute creates the dialog that onPostExecute dismisses, so the task has to be started with
 * execute() for that field to be set.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.database.FenceDao;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

// 按sn删除围栏
final class ElectronicFenceDeleteTask extends AsyncTask {
	private ElectronicFenceListActivity activity;
	private Context context;
	private int trackerId;
	private String sn;
	private Dialog progressDialog;

	public ElectronicFenceDeleteTask(ElectronicFenceListActivity activity, Context context,
			int trackerId, String sn) {
		this.activity = activity;
		this.context = context;
		this.trackerId = trackerId;
		this.sn = sn;
	}

	// 请求删除围栏
	private HashMap requestDelete() {
		// Gives code 700 if the request throws; the exception is only logged.
		HashMap resultMap = null;
		try {
			resultMap = ServerRequests.buildDeleteFenceRequest(context, trackerId, sn);
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = HttpUtil.buildResult(700, "", "");
		}
		return resultMap;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestDelete();
	}

	@Override
	protected final void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		super.onPostExecute(resultMap);
		switch ((Integer) resultMap.get("code")) {
		case 200:
			Toast.makeText(context,
					activity.resources.getString(R.string.task_get_fences_delete_success),
					Toast.LENGTH_SHORT).show();
			// sn arrives as text and is parsed back to an int here; a non-numeric sn makes
			// Integer.valueOf throw NumberFormatException.
			FenceDao.removeFence(activity, trackerId, Integer.valueOf(sn));
			ElectronicFenceListActivity.reloadFenceList(activity);
			break;
		// With 600 the list is reloaded but no local row is removed. Code 700 and any other code
		// reach the default case, which changes nothing and shows no toast.
		case 600:
			Toast.makeText(context, activity.resources.getString(R.string.task_no_connection),
					Toast.LENGTH_SHORT).show();
			ElectronicFenceListActivity.reloadFenceList(activity);
			break;
		default:
			break;
		}
		// 取消progressDialog
		progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// 显示progressDialog
		progressDialog = new LoadingDialogBuilder(context, activity.resources
				.getString(R.string.task_get_fences_list_info)).create();
		// The dialog is shown before doInBackground starts.
		progressDialog.show();
	}

}
