// Replacement for the app's backend (https://api.locator.example/lbs/rest/..., the update download on
// api.downloads.example) and its DDPush push server (PushServer), written from the app's own calls.
package replacement.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in memory; Accounts, Trackers and LostItems hold it by area. Stand-ins inside it:
 * the SMS/e-mail carrying a check code (printed to stdout), the devices (the factory's list in devices.json
 * beside this file, loaded at start; a device reports through deviceReport or POST /device/report) and the
 * publishing of an app release (publishApp). Start: start(httpPort, httpsPort, udpPort) / stop(), or main
 * [httpPort [httpsPort [udpPort]]]. The app's requests and the download go over HTTPS, with the key pair the build
 * makes (target/replacement-key.p12, or -Dreplacement.keystore); plain HTTP serves the same, for the image URLs it
 * hands out and for calls from the tests.
 */
public final class BackendServer implements HttpHandler {

	/** The loopback address it listens on (the hosts file maps the app's server names to it). */
	static final String ADDRESS = System.getProperty("replacement.address", "127.0.0.1");
	static final String DATA = "stubs/replacement/server/devices.json";
	static final String KEYSTORE = System.getProperty("replacement.keystore", "target/replacement-key.p12");
	private static final String DEFAULT_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

	private HttpServer http;
	private HttpsServer https;
	private ExecutorService executor;
	PushServer push;
	Accounts accounts;
	Trackers trackers;
	LostItems lostItems;
	private JSONObject app;
	private String base;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
		int udpPort = args.length > 2 ? Integer.parseInt(args[2]) : 9966;
		new BackendServer().start(httpPort, httpsPort, udpPort);
		System.out.println("Backend on https://" + ADDRESS + ":" + httpsPort + "/lbs/rest/ (and http on " + httpPort + "), push on udp "
				+ ADDRESS + ":" + udpPort);
	}

	public void start(int httpPort, int httpsPort, int udpPort) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8"));
		base = "http://api.locator.example" + (httpPort == 80 ? "" : ":" + httpPort);
		app = data.getJSONObject("app");
		accounts = new Accounts(this);
		trackers = new Trackers(this, data.getJSONArray("trackers"));
		lostItems = new LostItems(this, data);
		push = new PushServer(udpPort);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), httpPort), 0);
		http.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		http.setExecutor(executor);
		http.start();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, "replacement".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "replacement".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", this);
		https.setExecutor(executor);
		https.start();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
		executor.shutdownNow();
		push.close();
	}

	/** What a device sends: {"serialNumber" or "uuid", "latitude", "longitude", ..., "steps":[...]}; answers the commands waiting for it. */
	public synchronized String deviceReport(String json) throws JSONException {
		return trackers.report(new JSONObject(json)).toString();
	}

	/** The check code last sent to userName (mode 0 register, 1 password reset), as printed. */
	public synchronized String checkCode(String userName, int mode) {
		return accounts.codes.get(mode + ":" + userName);
	}

	/** The user's profile as users/current.json answers it, or null. */
	public synchronized String user(String userName) throws JSONException {
		Accounts.User u = accounts.byName.get(userName);
		return u == null ? null : accounts.profile(u).toString();
	}

	/** Publishes an app release: appVersion.json then offers it and the download serves file. */
	public synchronized void publishApp(String ver, int grade, String memo, byte[] file) throws JSONException {
		String path = "apk/cloudshoe-" + ver + ".apk";
		app.put("ver", ver).put("grade", grade).put("memo", memo).put("downloadPath", path);
		files.put("/" + path, file);
	}

	public void handle(HttpExchange exchange) {
		int code = 200;
		byte[] out;
		String type = "application/json; charset=UTF-8";
		try {
			Req r = new Req();
			r.method = exchange.getRequestMethod();
			r.path = exchange.getRequestURI().getPath();
			r.headers = exchange.getRequestHeaders();
			r.body = readAll(exchange.getRequestBody());
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					r.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			Object result;
			synchronized (this) {
				result = route(r);
			}
			if (result instanceof byte[]) {
				out = (byte[]) result;
				type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
			} else {
				out = String.valueOf(result).getBytes("UTF-8");
				code = r.method.equals("POST") && r.path.equals("/lbs/rest/users.json") ? 201 : 200;
			}
		} catch (HttpError e) {
			code = e.code;
			out = e.getMessage().getBytes();
		} catch (JSONException e) {
			code = 400;
			out = String.valueOf(e.getMessage()).getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes();
		}
		try {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			// the client went away
		}
		exchange.close();
	}

	private Object route(Req r) throws Exception {
		String p = r.path;
		if (p.equals("/device/report")) {
			return trackers.report(r.json());
		}
		if (!p.startsWith("/lbs/rest/")) {
			return file(p);
		}
		p = p.substring("/lbs/rest/".length()).replaceAll("\\.json$", "");
		Matcher number = Pattern.compile("(?<=/)[0-9]+(?=/|$)").matcher(p);
		int id = number.find() ? Integer.parseInt(number.group()) : 0;
		String key = r.method + " " + (p.startsWith("trackers/uuid/") ? "trackers/uuid/*" : number.replaceAll("#"));
		switch (key) {
		case "GET login": return accounts.login(r);
		case "POST users/registerCode": return accounts.sendCode(r);
		case "POST users": return accounts.register(r);
		case "POST resetPassword": return accounts.resetPassword(r);
		case "GET appVersion": return pick(app, "appType", "grade", "ver", "downloadPath", "memo");
		case "POST elephant/beacons/states": return lostItems.sightings(r, accounts.byCredentials(r.credentials()));
		default: break;
		}
		r.user = accounts.byCredentials(r.credentials());
		if (r.user == null) {
			throw new HttpError(401, "wrong api key");
		}
		switch (key) {
		case "GET logout": return accounts.logout(r);
		case "GET users/current": return accounts.profile(r.user);
		case "PUT users/current": return accounts.updateProfile(r);
		case "GET friends": return accounts.friends(r);
		case "PUT friends": return accounts.requestFriend(r);
		case "PUT friends/#/accept": return accounts.accept(r, id);
		case "DELETE friends/#": return accounts.deleteFriend(r, id);
		case "GET friends/#/trackers": return trackers.sharedWith(r, id);
		case "GET messages": return accounts.messages(r);
		case "PUT messages/#/read": return accounts.read(r, id);
		case "PUT messages/delete": return accounts.deleteMessages(r);
		case "GET trackers": return trackers.list(r);
		case "POST trackers": return trackers.bind(r, r.json().optString("serialNumber"));
		case "POST elephant/trackers": return trackers.bind(r, r.json().optString("uuid"));
		case "GET trackers/uuid/*": return trackers.byUuid(r, p.substring("trackers/uuid/".length()));
		case "GET trackers/#": return trackers.json(trackers.visible(r, id), r.user);
		case "PUT trackers/#": return trackers.update(r, id);
		case "DELETE trackers/#": return trackers.unbind(r, id);
		case "GET trackers/#/locations": return trackers.locations(r, id);
		case "PUT trackers/#/share": return trackers.share(r, id, false);
		case "PUT trackers/#/shareCancel": return trackers.share(r, id, true);
		case "GET elephant/trackers/electronicFence": return trackers.fences(r);
		case "POST elephant/trackers/electronicFence": return trackers.saveFence(r);
		case "DELETE elephant/trackers/electronicFence": return trackers.deleteFence(r);
		case "GET elephant/stepCount/dayStat": return trackers.dayStat(r);
		case "GET elephant/beacons": return lostItems.beacons(r);
		case "POST elephant/beacons": return lostItems.addBeacon(r);
		case "GET elephant/uuids": return lostItems.uuids;
		case "POST elephant/realseRecords/batchQuery": return lostItems.batchQuery(r);
		case "GET elephant/realseRecords/#": return lostItems.record(r, id);
		case "GET elephant/realseRecords": return lostItems.records(r, false);
		case "GET elephant/lostRecords": return lostItems.records(r, true);
		case "POST elephant/lostRecords": return lostItems.publish(r);
		default: throw new HttpError(404, "no such call: " + key);
		}
	}

	private byte[] file(String path) {
		byte[] data = files.get(path);
		if (data == null && path.endsWith("/def.png")) {
			data = Base64.getDecoder().decode(DEFAULT_PNG);
		}
		if (data == null) {
			throw new HttpError(404, "no such file");
		}
		return data;
	}

	/** Keeps an uploaded file and answers the URL that serves it back. */
	String saveFile(String path, byte[] data) {
		files.put(path, data);
		return base + path;
	}

	String url(String path) {
		return base + path;
	}

	static JSONObject pick(JSONObject source, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			if (!source.isNull(k)) {
				o.put(k, source.get(k));
			}
		}
		return o;
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date(millis));
	}

	/** Reads the time formats the app may send (epoch millis too); "null", empty or unknown gives fallback. */
	static long parseTime(String s, long fallback) {
		if (s == null) {
			return fallback;
		}
		if (s.matches("[0-9]{9,13}")) {
			return s.length() > 10 ? Long.parseLong(s) : Long.parseLong(s) * 1000;
		}
		String[] patterns = { "yyyyMMdd'T'HHmmss", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd" };
		for (String pattern : patterns) {
			SimpleDateFormat f = new SimpleDateFormat(pattern);
			f.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(s, pos);
			if (d != null && pos.getIndex() == s.length()) {
				return d.getTime();
			}
		}
		return fallback;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** An answer with a status other than 200. */
	static final class HttpError extends RuntimeException {
		final int code;

		HttpError(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its method, path, query, body and headers, and the user its api key names. */
	static final class Req {
		String method;
		String path;
		Headers headers;
		byte[] body;
		final Map<String, String> query = new HashMap<String, String>();
		Accounts.User user;

		String text() throws Exception {
			return new String(body, "UTF-8").trim();
		}

		JSONObject json() throws Exception {
			String t = text();
			return new JSONObject(t.length() == 0 ? "{}" : t);
		}

		int queryInt(String name) {
			try {
				return Integer.parseInt(query.get(name));
			} catch (NumberFormatException e) {
				throw new HttpError(400, "bad " + name);
			}
		}

		/** user and password of the Basic header. */
		String[] credentials() {
			String h = headers.getFirst("Authorization");
			if (h == null) {
				return null;
			}
			try {
				h = new String(Base64.getMimeDecoder().decode(h.startsWith("Basic ") ? h.substring(6) : h), "UTF-8");
			} catch (Exception e) {
				return null;
			}
			return h.indexOf(':') >= 0 ? h.split(":", 2) : null;
		}

		/** multipart/form-data: text parts into fields, file parts into files as {file name, bytes}. */
		void multipart(Map<String, String> fields, List<Object[]> files) throws Exception {
			String type = headers.getFirst("Content-Type");
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			String all = new String(body, "ISO-8859-1");
			int at = all.indexOf(boundary);
			while (at >= 0 && !all.startsWith("--", at + boundary.length())) {
				int start = all.indexOf("\r\n", at) + 2;
				int end = all.indexOf("\r\n" + boundary, start);
				if (end < 0) {
					break;
				}
				String part = all.substring(start, end);
				int split = part.indexOf("\r\n\r\n");
				String head = part.substring(0, split);
				byte[] value = part.substring(split + 4).getBytes("ISO-8859-1");
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
				if (file.find()) {
					files.add(new Object[] { file.group(1), value });
				} else if (name.find()) {
					fields.put(name.group(1), new String(value, "UTF-8"));
				}
				at = end + 2;
			}
		}
	}
}
