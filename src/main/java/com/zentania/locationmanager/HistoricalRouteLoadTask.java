/*
 * Fetches a device's route for a time range and appends the parsed points to the activity, showing
 * a loading dialog while it works. Each page runs as its own task. The request runs in the
 * background, and onPostExecute parses the reply. If the reported total is above
 * activity.pointLimit, it starts a follow-up task with a moved end time. Otherwise it finishes by
 * showing a toast, scheduling the drawing and dismissing the dialog.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.database.LocationInfo;
import com.zentania.locationmanager.lbsservice.RoutePageParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Loads route points page by page, appending each page to activity.routeLocations.
 */
final class HistoricalRouteLoadTask extends AsyncTask {

	private HistoricalRouteActivity activity;
	private Context context;
	private int deviceId;
	/**
	 * Sent as the range start; every follow-up task reuses the same value.
	 */
	private String startTime;
	/**
	 * Sent as the range end; a follow-up task gets the serial of the last point received here.
	 */
	private String endTime;
	/**
	 * Only the first task uses the caller's limit; follow-up tasks pass activity.pointLimit.
	 */
	private int limit;
	
	public HistoricalRouteLoadTask(HistoricalRouteActivity activity, Context context, int deviceId, String start, String end, int limit) {
		this.activity = activity;
		this.context = context;
		this.deviceId = deviceId;
	    this.startTime = start;
	    this.endTime = end;
	    this.limit = limit;
	}

	/**
	 * A request exception is logged and gives code 700 rather than failing the task.
	 */
	private HashMap fetchRouteData() {
		HashMap historyRouteInfo = null;
		try {
			// The reply map is expected to carry an Integer under "code" and, on success, the page
			// text under "data".
			historyRouteInfo = ServerRequests.buildTimeRangeRequest(context, deviceId, startTime, endTime, limit);
		} catch (Exception ex) {
			ex.printStackTrace();
			historyRouteInfo = HttpUtil.buildResult(700, "", "");
		}
		return historyRouteInfo;
	}

    @Override
	protected Object doInBackground(Object[] params) {
		return fetchRouteData();
	}

    @Override
	protected void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		super.onPostExecute(resultMap);
		// 200 is success, and 600 shows the no-connection toast. 401, 422, 700 and any other code
		// each show the same failure toast and close the dialog.
		int responseCode = (Integer) resultMap.get("code");
		switch (responseCode) {
		case 200: {
            String routeResult = resultMap.get("data").toString();
			RoutePageParser routeParser = new RoutePageParser(activity.trackerDevice.trackerType, routeResult);
			routeParser.parse();
			// Points are appended, so routeLocations holds all pages once loading finishes.
			activity.routeLocations.addAll(routeParser.getLocations());
			// The total is compared with pointLimit, not with the points received. For example,
			// with pointLimit 500 and a total of 800, another page is requested.
			int totalPage = routeParser.getTotalCount();
			if (totalPage > activity.pointLimit) {
				// more points remain: continue from the serial of the last point received
				endTime = ((LocationInfo) activity.routeLocations.get(activity.routeLocations.size() - 1)).serial;
				// The follow-up task's onPreExecute shows the same dialog again. The dialog stays
				// up across pages because only the final page or an error dismisses it.
				HistoricalRouteLoadTask subloadTask = new HistoricalRouteLoadTask(activity, context, deviceId, startTime, endTime, activity.pointLimit);
				subloadTask.execute();
			} else {
				// The success toast and the route drawing run only once, after the final page.
				Toast.makeText(context, activity.resources.getString(R.string.task_historical_route_success), Toast.LENGTH_SHORT).show();
				HistoricalRouteActivity.scheduleDelayedRunnable(activity);
				activity.loadingDialog.dismiss();
			}
			break;
		}
		case 600:
			Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			break;
		case 401:
			Toast.makeText(context, activity.resources.getString(R.string.task_historical_route_fail), Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			break;
		case 422:
			Toast.makeText(context, activity.resources.getString(R.string.task_historical_route_fail), Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			break;
		// Also reached when fetchRouteData caught an exception and built this code itself.
		case 700:
			Toast.makeText(context, activity.resources.getString(R.string.task_historical_route_fail), Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			break;
		default:
			Toast.makeText(context, activity.resources.getString(R.string.task_historical_route_fail), Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// The dialog is built only once per activity and reused by every later task.
		if(activity.loadingDialog == null){
			activity.loadingDialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_historical_route_load)).create();
		}
		activity.loadingDialog.show();
	}
}
