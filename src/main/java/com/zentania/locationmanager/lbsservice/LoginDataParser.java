package com.zentania.locationmanager.lbsservice;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.TrackerInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the login reply {"apiKey":"...","choiceDevice":{tracker as in trackers.json} or null}.
 * parse() stores the api key, so later requests are authorised.
 */
public final class LoginDataParser {
	private String json = "";
	private TrackerInfo choiceDevice;

	public LoginDataParser(String json) {
		this.json = json;
	}

	/**
	 * Never null: without a device in the reply, trackerId is -1 (no choice device).
	 */
	public TrackerInfo getChoiceDevice() {
		return choiceDevice;
	}

	public void parse() {
		choiceDevice = new TrackerInfo();
		choiceDevice.trackerId = -1;
		try {
			JSONObject obj = new JSONObject(json);
			ProjectApplication.getInstance().setApiKey(obj.getString("apiKey"));
			if (!obj.isNull("choiceDevice")) {
				TrackersParser parser = new TrackersParser(new JSONArray().put(obj.getJSONObject("choiceDevice")).toString());
				parser.parseTrackers();
				ArrayList trackers = parser.getTrackers();
				if (trackers.size() > 0) {
					choiceDevice = (TrackerInfo) trackers.get(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
