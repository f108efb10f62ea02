// Part of the replacement backend (see BackendServer): users with passwords and profiles, check codes, log-in
// and api keys, friends and friend requests, and each user's system messages (each new one is pushed).
package replacement.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import replacement.server.BackendServer.HttpError;
import replacement.server.BackendServer.Req;

final class Accounts {

	static final class User {
		int id;
		String name;
		String password;
		String key;
		String deviceToken;
		final JSONObject profile = new JSONObject();
		final Set<Integer> friends = new LinkedHashSet<Integer>();
		/** Pending friend requests: the requester's id and verifyInfo. */
		final Map<Integer, String> requests = new LinkedHashMap<Integer, String>();
		/** Newest first. */
		final List<JSONObject> messages = new ArrayList<JSONObject>();
	}

	private static final String[] PROFILE = { "nickName", "gender", "phoneNumber", "email", "birthday", "address", "height", "weight" };

	private final BackendServer server;
	final Map<String, User> byName = new LinkedHashMap<String, User>();
	/** "mode:userName" to the check code last sent. */
	final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextMessageId = 1;

	Accounts(BackendServer server) {
		this.server = server;
	}

	User byId(int id) {
		for (User u : byName.values()) {
			if (u.id == id) {
				return u;
			}
		}
		throw new HttpError(404, "no such user");
	}

	User byCredentials(String[] credentials) {
		if (credentials != null && credentials[0].equals("api_key")) {
			for (User u : byName.values()) {
				if (credentials[1].equals(u.key)) {
					return u;
				}
			}
		}
		return null;
	}

	/** Mode 0 (register) wants a new user name, mode 1 (reset password) a known one. */
	Object sendCode(Req r) throws Exception {
		JSONObject b = r.json();
		String name = b.getString("userName").trim();
		int mode = b.optInt("mode");
		if (byName.containsKey(name) != (mode == 1)) {
			throw new HttpError(mode == 0 ? 422 : 400, mode == 0 ? "user exists" : "no such user");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mode + ":" + name, code);
		System.out.println("[SMS/e-mail to " + name + "] check code " + code + (mode == 0 ? " (register)" : " (reset password)"));
		return new JSONObject();
	}

	Object register(Req r) throws Exception {
		JSONObject b = r.json();
		String name = b.getString("userName").trim();
		if (byName.containsKey(name)) {
			throw new HttpError(422, "user exists");
		}
		if (!b.getString("checkCode").equals(codes.get("0:" + name))) {
			throw new HttpError(400, "wrong check code");
		}
		codes.remove("0:" + name);
		User u = new User();
		u.id = byName.size() + 1;
		u.name = name;
		u.password = b.getString("password");
		for (int i = 0; i < 6; i++) {
			u.profile.put(PROFILE[i], "");
		}
		u.profile.put("nickName", name).put("stickerVer", 0).put("stickerUrl", server.url("/lbs/images/user/def.png"));
		byName.put(name, u);
		return profile(u);
	}

	/** Without "password" it only checks the code (kept for the second call); with it, it sets the password. */
	Object resetPassword(Req r) throws Exception {
		JSONObject b = r.json();
		String name = b.getString("userName").trim();
		User u = byName.get(name);
		if (u == null || !b.getString("checkCode").equals(codes.get("1:" + name))) {
			throw new HttpError(400, "wrong check code");
		}
		if (b.has("password")) {
			u.password = b.getString("password");
			codes.remove("1:" + name);
		}
		return new JSONObject();
	}

	Object login(Req r) throws Exception {
		String[] c = r.credentials();
		User u = c == null ? null : byName.get(c[0]);
		if (u == null || !u.password.equals(c[1])) {
			throw new HttpError(401, "wrong user name or password");
		}
		if (u.key == null) {
			u.key = UUID.randomUUID().toString().replace("-", "");
		}
		u.deviceToken = r.query.get("deviceToken");
		r.user = u;
		JSONArray trackers = server.trackers.list(r);
		return new JSONObject().put("apiKey", u.key).put("userId", u.id).put("userName", u.name).put("choiceDevice", trackers.opt(0));
	}

	Object logout(Req r) {
		r.user.deviceToken = null;
		return new JSONObject();
	}

	JSONObject profile(User u) throws JSONException {
		return new JSONObject(u.profile.toString()).put("userId", u.id).put("userName", u.name);
	}

	Object updateProfile(Req r) throws Exception {
		JSONObject b = r.json();
		User u = r.user;
		for (String k : PROFILE) {
			if (b.has(k)) {
				u.profile.put(k, b.get(k));
			}
		}
		if (b.has("password")) {
			u.password = b.getString("password");
		}
		if (b.has("clientSticker")) {
			int ver = u.profile.getInt("stickerVer") + 1;
			byte[] png = Base64.getMimeDecoder().decode(b.getString("clientSticker"));
			u.profile.put("stickerVer", ver).put("stickerUrl", server.saveFile("/lbs/images/user/" + u.id + "_" + ver + ".png", png));
		}
		return profile(u);
	}

	Object friends(Req r) throws JSONException {
		JSONArray a = new JSONArray();
		for (int id : r.user.friends) {
			a.put(profile(byId(id)));
		}
		return a;
	}

	Object requestFriend(Req r) throws Exception {
		JSONObject b = r.json();
		User me = r.user;
		User f = byName.get(b.getString("friendUserName"));
		if (f == null || f == me) {
			throw new HttpError(400, "no such user");
		}
		if (me.friends.contains(f.id)) {
			throw new HttpError(422, "already friends");
		}
		f.requests.put(me.id, b.optString("verifyInfo"));
		message(f, "40101", new JSONObject().put("userId", me.id).put("userName", me.name).put("verifyInfo", b.optString("verifyInfo")));
		return new JSONObject();
	}

	Object accept(Req r, int requesterId) throws Exception {
		User me = r.user;
		User f = byId(requesterId);
		if (me.requests.remove(requesterId) == null) {
			throw new HttpError(400, "no request from that user");
		}
		boolean accept = r.json().optBoolean("accept");
		if (accept) {
			me.friends.add(f.id);
			f.friends.add(me.id);
		}
		message(f, "40102", new JSONObject().put("userId", me.id).put("userName", me.name).put("accept", accept));
		return new JSONObject();
	}

	Object deleteFriend(Req r, int id) {
		User me = r.user;
		User f = byId(id);
		if (!me.friends.remove(id)) {
			throw new HttpError(404, "not a friend");
		}
		f.friends.remove(me.id);
		server.trackers.unshare(me.id, f.id);
		server.trackers.unshare(f.id, me.id);
		return new JSONObject();
	}

	/** Stores a new system message for the user and pushes it. */
	void message(User to, String type, JSONObject m) throws JSONException {
		m.put("id", nextMessageId++).put("msgType", type).put("time", BackendServer.time(System.currentTimeMillis())).put("readed", false);
		to.messages.add(0, m);
		server.push.push(to.name, m.toString());
	}

	/** Newest first, count of them, older than endMsgId when given. */
	Object messages(Req r) throws JSONException {
		int count = r.query.containsKey("count") ? r.queryInt("count") : 20;
		int end = r.query.containsKey("endMsgId") ? r.queryInt("endMsgId") : Integer.MAX_VALUE;
		JSONArray a = new JSONArray();
		for (JSONObject m : r.user.messages) {
			if (m.getInt("id") < end && a.length() < count) {
				a.put(m);
			}
		}
		return a;
	}

	Object read(Req r, int id) throws JSONException {
		for (JSONObject m : r.user.messages) {
			if (m.getInt("id") == id) {
				m.put("readed", true);
				return new JSONObject();
			}
		}
		throw new HttpError(404, "no such message");
	}

	Object deleteMessages(Req r) throws Exception {
		JSONArray ids = r.json().getJSONArray("idArr");
		for (int i = 0; i < ids.length(); i++) {
			for (Iterator<JSONObject> it = r.user.messages.iterator(); it.hasNext();) {
				if (it.next().getInt("id") == ids.getInt(i)) {
					it.remove();
				}
			}
		}
		return new JSONObject();
	}
}
