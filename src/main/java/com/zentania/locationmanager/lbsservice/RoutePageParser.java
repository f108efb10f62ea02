package com.zentania.locationmanager.lbsservice;

import com.zentania.locationmanager.database.LocationInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of location history: {"count":N,"totalCount":N,"locations":[...]}. count and
 * totalCount are the number of points the query matches, of which the page holds at most the
 * requested number. Each point has latitude and longitude (GPS, required), locationID, locationType,
 * status, time, serial and the corrected position.
 */
public final class RoutePageParser {
	private String json = "";
	private ArrayList locations = null;
	private int count = 0;
	private int totalCount = 0;

	/**
	 * trackerType is the tracker's type as the callers pass it; the reply needs no per-type
	 * handling.
	 */
	public RoutePageParser(int trackerType, String json) {
		this.json = json;
	}

	public ArrayList getLocations() {
		return locations;
	}

	public int getCount() {
		return count;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void parse() {
		locations = new ArrayList();
		try {
			JSONObject page = new JSONObject(json);
			count = page.getInt("count");
			totalCount = page.getInt("totalCount");
			JSONArray jsonArray = page.getJSONArray("locations");
			for (int i = 0; i < jsonArray.length(); i++) {
				LocationInfo location = parseLocation(jsonArray.getJSONObject(i));
				if (location != null) {
					locations.add(location);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static LocationInfo parseLocation(JSONObject obj) {
		LocationInfo location = new LocationInfo();
		try {
			location.latitude = obj.getDouble("latitude");
			location.longitude = obj.getDouble("longitude");
			if (!obj.isNull("locationID"))
				location.id = obj.getLong("locationID");
			if (!obj.isNull("locationType"))
				location.locationType = obj.getInt("locationType");
			if (!obj.isNull("status"))
				location.state = obj.getLong("status");
			if (!obj.isNull("time"))
				location.time = obj.getString("time");
			if (!obj.isNull("serial"))
				location.serial = obj.getString("serial");
			if (!obj.isNull("correctedFlag"))
				location.correctedFlag = obj.getInt("correctedFlag");
			if (!obj.isNull("correctedLatitude"))
				location.correctedLatitude = obj.getDouble("correctedLatitude");
			if (!obj.isNull("correctedLongitude"))
				location.correctedLongitude = obj.getDouble("correctedLongitude");
		} catch (JSONException e) {
			e.printStackTrace();
			location = null;
		}
		return location;
	}
}
