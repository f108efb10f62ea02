package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.g;

import com.zentania.locationmanager.network.ServerRequests;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the step mode and goal to the tracker; once stored there, keeps them on the cached
 * tracker and returns 133 so the overview redraws.
 */
final class SportsGoalSaveTask extends AsyncTask {
	private SportsPedometerSettingActivity activity;
	private Context context;
	private JSONObject goal;
	private int trackerId;

	public SportsGoalSaveTask(SportsPedometerSettingActivity activity, Context context, JSONObject goal, int trackerId) {
		this.activity = activity;
		this.context = context;
		this.goal = goal;
		this.trackerId = trackerId;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return ServerRequests.buildJsonRequest(context, goal, trackerId);
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		switch ((Integer) result.get("code")) {
			case 200:
				activity.device.stepMode = goal.optInt("stepMode", activity.device.stepMode);
				activity.device.stepDuration = goal.optInt("stepDuration", 0);
				activity.device.stepCount = goal.optInt("stepCount", 0);
				g.a(context, activity.device);
				activity.setResult(133, new Intent());
				activity.finish();
				break;
			case 600:
				g.j(activity.resources.getString(R.string.task_no_connection));
				break;
			default:
				g.h(activity.resources.getString(R.string.task_save_failed));
				break;
		}
	}
}
