package com.zentania.locationmanager.lbsservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON array of a tracker's fences. Each element carries the keys the fence request
 * sends: trackerID and sn (required), latitude, longitude, radius, name, type, desc.
 */
public final class FenceInfoParser {
	private String json = "";
	private ArrayList fences = null;
	private int count = 0;

	public FenceInfoParser(String json) {
		this.json = json;
	}

	public ArrayList getFences() {
		return fences;
	}

	/**
	 * The array length, including elements that were dropped.
	 */
	public int getCount() {
		return count;
	}

	public void parseFences() {
		fences = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				FenceInfoMan.FenceInfo fence = parseFence(jsonArray.getJSONObject(i));
				if (fence != null) {
					fences.add(fence);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static FenceInfoMan.FenceInfo parseFence(JSONObject obj) {
		FenceInfoMan.FenceInfo fence = new FenceInfoMan.FenceInfo();
		try {
			fence.trackerId = obj.getInt("trackerID");
			fence.sn = obj.getInt("sn");
			if (!obj.isNull("latitude"))
				fence.fenceLatitude = obj.getDouble("latitude");
			if (!obj.isNull("longitude"))
				fence.fenceLongitude = obj.getDouble("longitude");
			if (!obj.isNull("radius"))
				fence.fenceRadius = obj.getInt("radius");
			fence.railName = obj.isNull("name") ? "" : obj.getString("name");
			if (!obj.isNull("type"))
				fence.railType = obj.getInt("type");
			fence.railDesc = obj.isNull("desc") ? "" : obj.getString("desc");
		} catch (JSONException e) {
			e.printStackTrace();
			fence = null;
		}
		return fence;
	}
}
