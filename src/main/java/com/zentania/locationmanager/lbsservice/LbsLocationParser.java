package com.zentania.locationmanager.lbsservice;

import com.zentania.locationmanager.database.LastLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a tracker's latest locations, a JSON array of objects with latitude and longitude (GPS,
 * required), locationID, status and dateTime. Each location is given the tracker id passed in.
 */
public final class LbsLocationParser {
	private String json = "";
	private int trackerId;
	private ArrayList locations = null;

	/**
	 * trackerType is the tracker's type as the callers pass it; the reply needs no per-type
	 * handling.
	 */
	public LbsLocationParser(int trackerType, String json, int trackerId) {
		this.json = json;
		this.trackerId = trackerId;
	}

	public ArrayList getLocations() {
		return locations;
	}

	public ArrayList getResult() {
		return locations;
	}

	public void parse() {
		locations = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				LastLocation location = parseLocation(jsonArray.getJSONObject(i));
				if (location != null) {
					locations.add(location);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private LastLocation parseLocation(JSONObject obj) {
		LastLocation location = new LastLocation();
		try {
			location.trackerId = trackerId;
			location.latitude = obj.getDouble("latitude");
			location.longitude = obj.getDouble("longitude");
			if (!obj.isNull("locationID"))
				location.locationId = obj.getLong("locationID");
			if (!obj.isNull("status"))
				location.status = obj.getLong("status");
			if (!obj.isNull("dateTime"))
				location.dateTime = obj.getString("dateTime");
		} catch (JSONException e) {
			e.printStackTrace();
			location = null;
		}
		return location;
	}
}
