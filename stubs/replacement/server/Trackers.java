// Part of the replacement backend (see BackendServer): the trackers the factory made (devices.json), bound to a
// user and shared with friends; each one's settings, commands waiting for the device, locations, geofences, steps.
package replacement.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import replacement.server.Accounts.User;
import replacement.server.BackendServer.HttpError;
import replacement.server.BackendServer.Req;

/**
 * report() is the stand-in for the device itself reporting.
 */
final class Trackers {

	static final class Tracker {
		int id;
		String serial;
		String uuid;
		int owner;
		boolean off;
		/** Bound but not heard from since: its next report confirms it and pushes the "added" message. */
		boolean unconfirmed;
		long status;
		int nextSn = 1;
		JSONObject info;
		final Set<Integer> shared = new LinkedHashSet<Integer>();
		final List<JSONObject> commands = new ArrayList<JSONObject>();
		/** Oldest first. */
		final List<JSONObject> locations = new ArrayList<JSONObject>();
		final List<JSONObject> fences = new ArrayList<JSONObject>();
		final List<JSONObject> steps = new ArrayList<JSONObject>();
	}

	/** The text that ddpush/OnlineService waits for after binding. */
	private static final String BOUND = "\u6dfb\u52a0\u65b0\u8bbe\u5907\u6210\u529f";
	private static final String[] POINT = { "id", "locationID", "locationId", "trackerID", "latitude", "longitude", "speed", "direction",
			"accuracy", "time", "dateTime", "serial", "locationType", "status", "state", "valid", "address", "correctedFlag",
			"correctedLatitude", "correctedLongitude" };
	private static final String[] STEP = { "mode", "count", "distance", "calorie", "startTime", "endTime" };

	private final BackendServer server;
	private final List<Tracker> all = new ArrayList<Tracker>();
	private long nextLocationId = 1;

	Trackers(BackendServer server, JSONArray devices) throws JSONException {
		this.server = server;
		for (int i = 0; i < devices.length(); i++) {
			all.add(fresh(i + 1, devices.getJSONObject(i).getString("serialNumber"), devices.getJSONObject(i).getString("uuid")));
		}
	}

	/** A tracker as it leaves the factory, bound to no one. */
	private Tracker fresh(int id, String serial, String uuid) throws JSONException {
		Tracker t = new Tracker();
		t.id = id;
		t.serial = serial;
		t.uuid = uuid;
		t.info = new JSONObject().put("manufacturer", 1).put("savingEnabled", false).put("muteEnabled", false).put("trackerType", "tracker")
				.put("trackerTypeDesc", "shoe").put("chargeMode", 0).put("gpsEnabled", true).put("name", "").put("phoneNumber", "")
				.put("gender", "").put("birthday", "").put("trackerStickerVer", 0).put("stickerUrl", server.url("/lbs/images/tracker/def.png"));
		return t;
	}

	/** By serial number or uuid. */
	Tracker find(String key) {
		for (Tracker t : all) {
			if (t.serial.equalsIgnoreCase(key) || t.uuid.equalsIgnoreCase(key)) {
				return t;
			}
		}
		return null;
	}

	/** The user's own or shared tracker of that id. */
	Tracker visible(Req r, int id) {
		for (Tracker t : all) {
			if (t.id == id && (t.owner == r.user.id || t.shared.contains(r.user.id))) {
				return t;
			}
		}
		throw new HttpError(404, "no such tracker");
	}

	/** bindingFlag: 1 bound to this user, 2 bound to another, 3 not bound. */
	JSONObject json(Tracker t, User me) throws JSONException {
		JSONObject o = new JSONObject(t.info.toString()).put("trackerID", t.id).put("serialNumber", t.serial).put("uuid", t.uuid);
		o.put("status", Long.toHexString(t.status)).put("ownerType", t.owner == me.id ? 1 : 2);
		o.put("ownerName", t.owner == 0 ? "" : server.accounts.byId(t.owner).name);
		return o.put("bindingFlag", t.owner == me.id ? 1 : t.owner == 0 ? 3 : 2);
	}

	/** Owned ones first, then the ones friends share. */
	JSONArray list(Req r) throws JSONException {
		JSONArray a = new JSONArray();
		for (Tracker t : all) {
			if (t.owner == r.user.id) {
				a.put(json(t, r.user));
			}
		}
		for (Tracker t : all) {
			if (t.shared.contains(r.user.id)) {
				a.put(json(t, r.user));
			}
		}
		return a;
	}

	Object byUuid(Req r, String uuid) throws JSONException {
		Tracker t = find(uuid);
		if (t == null) {
			throw new HttpError(404, "no such device");
		}
		return json(t, r.user);
	}

	Object bind(Req r, String key) throws Exception {
		Tracker t = find(key);
		if (t == null) {
			throw new HttpError(400, "no such device");
		}
		if (t.owner != 0) {
			throw new HttpError(422, "already added");
		}
		JSONObject b = r.json();
		t.owner = r.user.id;
		t.info.put("name", b.optString("name"));
		if (b.has("phoneNumber")) {
			t.info.put("phoneNumber", b.getString("phoneNumber"));
		}
		t.unconfirmed = true;
		return json(t, r.user);
	}

	Object unbind(Req r, int id) throws JSONException {
		Tracker t = visible(r, id);
		if (t.owner != r.user.id) {
			throw new HttpError(401, "not the owner");
		}
		all.set(all.indexOf(t), fresh(t.id, t.serial, t.uuid));
		server.accounts.message(r.user, "10102", new JSONObject().put("trackerID", t.id).put("name", t.info.getString("name")));
		return new JSONObject();
	}

	/** Settings are kept and the whole body waits for the device as a command; shutDown switches it off. */
	Object update(Req r, int id) throws Exception {
		Tracker t = visible(r, id);
		JSONObject b = r.json();
		if (b.has("trackerSticker")) {
			int ver = t.info.getInt("trackerStickerVer") + 1;
			byte[] png = Base64.getMimeDecoder().decode(b.getString("trackerSticker"));
			t.info.put("trackerStickerVer", ver).put("stickerUrl", server.saveFile("/lbs/images/tracker/" + t.id + "_" + ver + ".png", png));
			b.remove("trackerSticker");
			b.remove("stickerMimeType");
		}
		if (b.length() > 0) {
			t.commands.add(b);
		}
		if (b.has("stepDuration") || b.has("stepCount")) {
			// one goal at a time: a duration goal or a count goal replaces the one before
			t.info.remove("stepDuration");
			t.info.remove("stepCount");
		}
		for (Iterator<String> it = b.keys(); it.hasNext();) {
			String k = it.next();
			if (!k.equals("shutDown")) {
				t.info.put(k, b.get(k));
			}
		}
		if (b.optInt("shutDown") == 1 && !t.off) {
			t.off = true;
			notify(t, "30402");
		}
		return json(t, r.user);
	}

	/** A message about the tracker to its owner and the users it is shared with. */
	private void notify(Tracker t, String type) throws JSONException {
		List<Integer> users = new ArrayList<Integer>(t.shared);
		users.add(0, t.owner);
		for (int id : users) {
			String name = t.info.getString("name");
			server.accounts.message(server.accounts.byId(id), type, new JSONObject().put("trackerID", t.id).put("name", name).put("trackerName", name));
		}
	}

	/** Latest only (no query: a bare array); after startLocationID, oldest first; or in [startTime, endTime), newest first. */
	Object locations(Req r, int id) throws JSONException {
		Tracker t = visible(r, id);
		int num = r.query.containsKey("num") ? r.queryInt("num") : 100;
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (r.query.containsKey("startLocationID")) {
			long from = Long.parseLong(r.query.get("startLocationID"));
			for (JSONObject p : t.locations) {
				if (p.getLong("id") > from) {
					found.add(p);
				}
			}
		} else if (r.query.containsKey("startTime")) {
			long from = BackendServer.parseTime(r.query.get("startTime"), 0);
			long to = BackendServer.parseTime(r.query.get("endTime"), Long.MAX_VALUE);
			for (int i = t.locations.size() - 1; i >= 0; i--) {
				long at = t.locations.get(i).getLong("at");
				if (at >= from && at < to) {
					found.add(t.locations.get(i));
				}
			}
		} else if (!t.locations.isEmpty()) {
			found.add(t.locations.get(t.locations.size() - 1));
		}
		JSONArray page = new JSONArray();
		for (int i = 0; i < found.size() && i < num; i++) {
			page.put(BackendServer.pick(found.get(i), POINT));
		}
		if (!r.query.containsKey("startLocationID") && !r.query.containsKey("startTime")) {
			return page;
		}
		return new JSONObject().put("count", found.size()).put("totalCount", found.size()).put("locations", page);
	}

	/** Share with friends, or (cancel) take shares back; cancel with userIds null (or none): the user leaves the share. */
	Object share(Req r, int id, boolean cancel) throws Exception {
		Tracker t = visible(r, id);
		JSONArray ids = r.json().optJSONArray("userIds");
		if (cancel && ids == null) {
			t.shared.remove(r.user.id);
			return new JSONObject();
		}
		if (t.owner != r.user.id || ids == null) {
			throw new HttpError(401, "not the owner");
		}
		for (int i = 0; i < ids.length(); i++) {
			User f = server.accounts.byId(ids.getInt(i));
			if (!r.user.friends.contains(f.id)) {
				throw new HttpError(400, "not a friend");
			}
			if (cancel) {
				t.shared.remove(f.id);
			} else if (t.shared.add(f.id)) {
				server.accounts.message(f, "40201", new JSONObject().put("userId", r.user.id).put("userName", r.user.name)
						.put("trackerName", t.info.getString("name")));
			}
		}
		return new JSONObject();
	}

	/** The user's own trackers shared with that friend. */
	Object sharedWith(Req r, int friendId) throws JSONException {
		JSONArray a = new JSONArray();
		for (Tracker t : all) {
			if (t.owner == r.user.id && t.shared.contains(friendId)) {
				a.put(json(t, r.user));
			}
		}
		return a;
	}

	void unshare(int owner, int userId) {
		for (Tracker t : all) {
			if (t.owner == owner) {
				t.shared.remove(userId);
			}
		}
	}

	Object fences(Req r) throws JSONException {
		Tracker t = visible(r, r.queryInt("trackerID"));
		JSONArray a = new JSONArray();
		for (JSONObject f : t.fences) {
			a.put(fence(t, f));
		}
		return a;
	}

	/** Both the names the app sends and the fence* / rail* names. */
	private JSONObject fence(Tracker t, JSONObject f) throws JSONException {
		JSONObject o = BackendServer.pick(f, "sn", "latitude", "longitude", "radius", "name", "type", "desc").put("trackerID", t.id);
		o.put("fenceLatitude", f.getDouble("latitude")).put("fenceLongitude", f.getDouble("longitude")).put("fenceRadius", f.getInt("radius"));
		return o.put("railName", f.optString("name")).put("railType", f.optInt("type", 2)).put("railDesc", f.optString("desc")).put("fenceOn", true);
	}

	/** Updates the fence of that sn, or adds one with a new sn. */
	Object saveFence(Req r) throws Exception {
		JSONObject b = r.json();
		Tracker t = visible(r, b.getInt("trackerID"));
		JSONObject f = findFence(t, b.optString("sn"));
		boolean added = f == null;
		if (added) {
			f = new JSONObject().put("sn", t.nextSn);
		}
		for (String k : new String[] { "latitude", "longitude", "radius", "name", "type", "desc" }) {
			if (b.has(k)) {
				f.put(k, b.get(k));
			}
		}
		f.remove("inside");
		JSONObject o = fence(t, f);
		if (added) {
			t.fences.add(f);
			t.nextSn++;
		}
		return o;
	}

	Object deleteFence(Req r) throws JSONException {
		Tracker t = visible(r, r.queryInt("trackerID"));
		JSONObject f = findFence(t, r.query.get("sn"));
		if (f == null) {
			throw new HttpError(404, "no such fence");
		}
		t.fences.remove(f);
		return new JSONObject();
	}

	private static JSONObject findFence(Tracker t, String sn) throws JSONException {
		for (JSONObject f : t.fences) {
			if (String.valueOf(f.getInt("sn")).equals(sn)) {
				return f;
			}
		}
		return null;
	}

	/** Step segments starting on specDay, a day in the phone's zone (UTC + diffHours). */
	Object dayStat(Req r) throws Exception {
		Tracker t = visible(r, r.queryInt("trackerID"));
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		long from = day.parse(r.query.get("specDay")).getTime() - (r.query.containsKey("diffHours") ? r.queryInt("diffHours") : 0) * 3600000L;
		JSONArray a = new JSONArray();
		for (JSONObject s : t.steps) {
			if (s.getLong("at") >= from && s.getLong("at") < from + 86400000L) {
				a.put(BackendServer.pick(s, STEP));
			}
		}
		return a;
	}

	/**
	 * Stand-in for a device's own report: {"serialNumber" or "uuid", "time", "status", "latitude", "longitude", "speed",
	 * "direction", "accuracy", "locationType", "address", "steps":[{"mode","count","distance","calorie","startTime","endTime"}]},
	 * all but the device optional. Raises the added (first report after binding), guardians-set, fence crossing and switched-on
	 * messages; answers the commands waiting for the device.
	 */
	JSONArray report(JSONObject b) throws JSONException {
		Tracker t = find(b.optString("serialNumber", b.optString("uuid")));
		if (t == null) {
			throw new HttpError(404, "no such device");
		}
		long at = BackendServer.parseTime(b.optString("time", null), System.currentTimeMillis()) / 1000 * 1000;
		if (t.off) {
			t.off = false;
			notify(t, "30401");
		}
		if (t.unconfirmed) {
			t.unconfirmed = false;
			server.accounts.message(server.accounts.byId(t.owner), "10101", new JSONObject().put("trackerID", t.id).put("name", t.info.getString("name"))
					.put("phoneNumber", t.info.getString("phoneNumber")).put("content", BOUND));
		}
		if (b.has("status")) {
			t.status = b.getLong("status");
		}
		if (b.has("latitude")) {
			double lat = b.getDouble("latitude");
			double lon = b.getDouble("longitude");
			long id = nextLocationId++;
			String time = BackendServer.time(at);
			t.locations.add(new JSONObject().put("id", id).put("locationID", id).put("locationId", id).put("trackerID", t.id)
					.put("latitude", lat).put("longitude", lon).put("speed", b.optDouble("speed", 0)).put("direction", b.optInt("direction"))
					.put("accuracy", b.optInt("accuracy", 20)).put("time", time).put("dateTime", time).put("serial", String.valueOf(at))
					.put("locationType", b.optInt("locationType")).put("status", t.status).put("state", t.status).put("valid", 1)
					.put("address", b.optString("address")).put("correctedFlag", 0).put("correctedLatitude", lat)
					.put("correctedLongitude", lon).put("at", at));
			for (JSONObject f : t.fences) {
				boolean inside = distance(lat, lon, f.getDouble("latitude"), f.getDouble("longitude")) <= f.getDouble("radius");
				if (f.has("inside") && f.getBoolean("inside") != inside) {
					notify(t, inside ? "30103" : "30104");
				}
				f.put("inside", inside);
			}
		}
		JSONArray steps = b.optJSONArray("steps");
		for (int i = 0; steps != null && i < steps.length(); i++) {
			JSONObject s = steps.getJSONObject(i);
			t.steps.add(s.put("at", BackendServer.parseTime(s.optString("startTime", null), at)));
		}
		JSONArray commands = new JSONArray(t.commands);
		for (JSONObject c : t.commands) {
			if (c.has("guardian1") || c.has("guardian2") || c.has("guardian3") || c.has("guardian4")) {
				server.accounts.message(server.accounts.byId(t.owner), "10201", BackendServer.pick(c, "guardian2", "guardian3", "guardian4")
						.put("trackerID", t.id).put("name", t.info.getString("name")));
			}
		}
		t.commands.clear();
		return commands;
	}

	/** Metres between two WGS-84 points. */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(a));
	}
}
