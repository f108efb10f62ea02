package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.ServerRequests;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the step mode and goal to the tracker; once stored there, keeps them on the cached
 * tracker and returns 133 so the overview redraws.
 */
final class SportsGoalSaveTask extends ServerTask {
	private SportsPedometerSettingActivity activity;
	private JSONObject goal;
	private int trackerId;

	public SportsGoalSaveTask(SportsPedometerSettingActivity activity, Context context, JSONObject goal, int trackerId) {
		super(context, R.string.task_save_failed, null);
		this.activity = activity;
		this.goal = goal;
		this.trackerId = trackerId;
	}

	@Override
	final HashMap request() {
		return ServerRequests.buildUpdateTrackerRequest(context, goal, trackerId);
	}

	@Override
	final void onSuccess(HashMap result) {
		activity.device.stepMode = goal.optInt("stepMode", activity.device.stepMode);
		activity.device.stepDuration = goal.optInt("stepDuration", 0);
		activity.device.stepCount = goal.optInt("stepCount", 0);
		AppUtils.saveTracker(context, activity.device);
		activity.setResult(133, new Intent());
		activity.finish();
	}
}
