// Part of the replacement backend (see BackendServer): the iBeacons the factory made (devices.json) and who
// registered them, the known beacon uuids, lost-item notices with their photos, and beacon sightings.
package replacement.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import replacement.server.Accounts.User;
import replacement.server.BackendServer.HttpError;
import replacement.server.BackendServer.Req;

final class LostItems {

	private static final String[] RECORD = { "recordId", "title", "name", "feature", "link", "finder", "latitude", "longitude",
			"recordTime", "lostTime", "lostLocation", "findTime", "photo1", "photo2", "photo3" };

	private final BackendServer server;
	final JSONArray uuids;
	private final List<JSONObject> beacons = new ArrayList<JSONObject>();
	/** Newest first. */
	private final List<JSONObject> records = new ArrayList<JSONObject>();

	LostItems(BackendServer server, JSONObject data) throws JSONException {
		this.server = server;
		uuids = data.getJSONArray("beaconUuids");
		JSONArray made = data.getJSONArray("beacons");
		for (int i = 0; i < made.length(); i++) {
			beacons.add(made.getJSONObject(i).put("beaconId", i + 1).put("owner", 0).put("status", 0));
		}
	}

	/** "uuid" answers the id of the known uuid entry (the app reads a number). */
	private JSONObject beacon(JSONObject b) throws JSONException {
		JSONObject o = BackendServer.pick(b, "beaconId", "name", "status", "major", "minor", "trackerId");
		for (int i = 0; i < uuids.length(); i++) {
			if (uuids.getJSONObject(i).getString("uuid").equalsIgnoreCase(b.getString("uuid"))) {
				o.put("uuid", uuids.getJSONObject(i).getInt("id"));
			}
		}
		return o;
	}

	Object beacons(Req r) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject b : beacons) {
			if (b.getInt("owner") == r.user.id) {
				a.put(beacon(b));
			}
		}
		return a;
	}

	/** Registers the beacon of that code to the user, with the tracker it goes with. */
	Object addBeacon(Req r) throws Exception {
		JSONObject q = r.json();
		for (JSONObject b : beacons) {
			if (b.getString("code").equalsIgnoreCase(q.optString("code"))) {
				if (b.getInt("owner") != 0) {
					throw new HttpError(422, "already added");
				}
				b.put("owner", r.user.id).put("name", q.optString("name"));
				Trackers.Tracker t = server.trackers.find(q.optString("trackerId"));
				if (t != null || q.optString("trackerId").matches("[0-9]+")) {
					b.put("trackerId", t != null ? t.id : q.getInt("trackerId"));
				}
				return beacon(b);
			}
		}
		throw new HttpError(400, "no such beacon");
	}

	private JSONObject latestRecord(int beaconId) throws JSONException {
		for (JSONObject rec : records) {
			if (rec.getInt("beaconId") == beaconId) {
				return rec;
			}
		}
		return null;
	}

	/** For each {uuid, major, minor} asked, the beacon and its latest notice, or -1. */
	Object batchQuery(Req r) throws Exception {
		JSONArray asked = new JSONArray(r.text());
		JSONArray a = new JSONArray();
		for (int i = 0; i < asked.length(); i++) {
			JSONObject s = asked.getJSONObject(i);
			int beaconId = -1;
			for (JSONObject b : beacons) {
				if (b.getString("uuid").equalsIgnoreCase(s.optString("uuid")) && b.getInt("major") == s.optInt("major")
						&& b.getInt("minor") == s.optInt("minor")) {
					beaconId = b.getInt("beaconId");
				}
			}
			JSONObject rec = latestRecord(beaconId);
			a.put(new JSONObject().put("beaconId", beaconId).put("recordId", rec == null ? -1 : rec.getInt("recordId")));
		}
		return a;
	}

	/** Contact name and link show to others only as the poster chose; headUrl is the poster's avatar. */
	private JSONObject record(JSONObject rec, User me) throws JSONException {
		JSONObject o = BackendServer.pick(rec, RECORD);
		User owner = server.accounts.byId(rec.getInt("owner"));
		o.put("headUrl", owner.profile.getString("stickerUrl"));
		if (owner != me && !rec.getBoolean("showName")) {
			o.put("name", "");
		}
		if (owner != me && !rec.getBoolean("showLink")) {
			o.put("link", "");
		}
		return o;
	}

	Object record(Req r, int id) throws JSONException {
		for (JSONObject rec : records) {
			if (rec.getInt("recordId") == id) {
				return record(rec, r.user);
			}
		}
		throw new HttpError(404, "no such notice");
	}

	/** All notices (or only the user's own), newest first, num of them, below startId when given. */
	Object records(Req r, boolean mine) throws JSONException {
		int num = r.query.containsKey("num") ? r.queryInt("num") : 20;
		int below = r.query.containsKey("startId") ? r.queryInt("startId") : Integer.MAX_VALUE;
		JSONArray a = new JSONArray();
		for (JSONObject rec : records) {
			if ((!mine || rec.getInt("owner") == r.user.id) && rec.getInt("recordId") < below && a.length() < num) {
				a.put(record(rec, r.user));
			}
		}
		return a;
	}

	/** multipart: photos as "uploadedFile", title, name, feature and lostLocation Base64 (UTF-8), beaconId, link, lostTime, showName, showLink. */
	Object publish(Req r) throws Exception {
		Map<String, String> f = new HashMap<String, String>();
		List<Object[]> photos = new ArrayList<Object[]>();
		r.multipart(f, photos);
		JSONObject beacon = null;
		for (JSONObject b : beacons) {
			if (String.valueOf(b.getInt("beaconId")).equals(f.get("beaconId")) && b.getInt("owner") == r.user.id) {
				beacon = b;
			}
		}
		if (beacon == null) {
			throw new HttpError(400, "no such beacon of yours");
		}
		int id = records.size() + 1;
		JSONObject rec = new JSONObject().put("recordId", id).put("owner", r.user.id).put("beaconId", beacon.getInt("beaconId"))
				.put("title", decode(f.get("title"))).put("name", decode(f.get("name"))).put("feature", decode(f.get("feature")))
				.put("lostLocation", decode(f.get("lostLocation"))).put("link", String.valueOf(f.get("link")))
				.put("lostTime", String.valueOf(f.get("lostTime"))).put("showName", !"false".equals(f.get("showName")))
				.put("showLink", !"false".equals(f.get("showLink"))).put("recordTime", BackendServer.time(System.currentTimeMillis()))
				.put("finder", "").put("findTime", "").put("latitude", 0).put("longitude", 0);
		for (int i = 0; i < 3; i++) {
			String url = "";
			if (i < photos.size()) {
				String file = (String) photos.get(i)[0];
				String ext = file.lastIndexOf('.') >= 0 ? file.substring(file.lastIndexOf('.')) : ".jpg";
				url = server.saveFile("/lbs/images/record/" + id + "_" + (i + 1) + ext, (byte[]) photos.get(i)[1]);
			}
			rec.put("photo" + (i + 1), url);
		}
		records.add(0, rec);
		beacon.put("status", 1);
		return new JSONObject().put("recordId", id);
	}

	private static String decode(String base64) throws Exception {
		return base64 == null ? "" : new String(Base64.getMimeDecoder().decode(base64), "UTF-8");
	}

	/** Sightings of beacons [{beaconId, latitude, longtitude, recordTime, ...}]: each marks its beacon's latest notice found. */
	Object sightings(Req r, User finder) throws Exception {
		JSONArray seen = new JSONArray(r.text().length() == 0 ? "[]" : r.text());
		for (int i = 0; i < seen.length(); i++) {
			JSONObject s = seen.getJSONObject(i);
			JSONObject rec = latestRecord(s.optInt("beaconId", -1));
			if (rec != null) {
				rec.put("finder", finder == null ? "" : finder.name).put("findTime", s.optString("recordTime"))
						.put("latitude", s.optDouble("latitude", 0)).put("longitude", s.optDouble("longtitude", 0));
			}
		}
		return new JSONObject();
	}
}
