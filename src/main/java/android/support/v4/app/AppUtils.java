package android.support.v4.app;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The app's own helpers: input checks, toasts, network and Bluetooth state, device status bits,
 * time texts, QR cards and image options.
 * Device status value: bits 0-3 battery level 0-10, bits 4-5 motion (1 moving, 2 static,
 * 3 closed), bit 6 GPS fix (else base station); 0x3FFFFFFF means no status yet.
 * Time keys and server times are yyyyMMdd'T'HHmmss; requests carry epoch milliseconds.
 */
public final class AppUtils {
	private static final String TIME_KEY_PATTERN = "yyyyMMdd'T'HHmmss";

	// current time, as BeaconRangeHandler parses it back
	public static String currentTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	// phone number
	public static boolean isPhoneNumber(String text) {
		return text != null && text.matches("1\\d{10}");
	}

	// e-mail address
	public static boolean isEmailAddress(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	// password characters: letters and digits
	public static boolean isAlphanumeric(String text) {
		return text != null && text.matches("[A-Za-z0-9]+");
	}

	// one parameter of a scanned card text "...?code=X&add_state=N"
	public static String getQueryParameter(String key, String text) {
		if (text == null)
			return null;
		for (String pair : text.substring(text.indexOf('?') + 1).split("&")) {
			if (pair.startsWith(key + "=")) {
				try {
					return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	// QR card: kind "1" is a user's card (a friend adds it), "2" a tracker's card, which the home
	// screen binds as add_state 1.
	public static Bitmap createQrCode(String content, String kind) {
		try {
			String text = "?code=" + URLEncoder.encode(content, "UTF-8") + "&add_state=" + ("2".equals(kind) ? "1" : "2");
			HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
			int[] pixels = new int[400 * 400];
			for (int y = 0; y < 400; y++)
				for (int x = 0; x < 400; x++)
					pixels[y * 400 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// the one-time guide overlay under key has not been dismissed yet
	public static boolean shouldShowGuide(Context context, String key) {
		return context.getSharedPreferences("properties", 0).getBoolean(key, true);
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	// GPS point to map point
	public static LatLng gpsToMapPoint(LatLng point) {
		return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
	}

	// marker rotation from one raw point to the next: the bearing, anticlockwise as the map turns
	public static float markerRotation(LatLng from, LatLng to) {
		double lat1 = Math.toRadians(from.latitude);
		double lat2 = Math.toRadians(to.latitude);
		double dLon = Math.toRadians(to.longitude - from.longitude);
		double bearing = Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
				Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
		return (float) ((360 - bearing) % 360);
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	// push content that could not be read as text (e.g. a length past the end), as hex of what is there
	public static String toHexString(byte[] data, int offset, int length) {
		StringBuilder text = new StringBuilder();
		for (int i = offset; i < offset + length && i < data.length; i++)
			text.append(String.format("%02x", data[i] & 0xFF));
		return text.toString();
	}

	// saves an edited tracker
	public static void saveTracker(Context context, TrackerInfo tracker) {
		TrackerDao.saveTracker(context, tracker);
	}

	// removes a tracker locally after unbinding or deleting its share
	public static void removeTracker(int trackerId) {
		ProjectApplication app = ProjectApplication.getInstance();
		TrackerDao.deleteTrackerById(app, trackerId);
		ObjectCache.removeById(trackerId);
		if (app.getChoiceDeviceId().intValue() == trackerId)
			app.clearChoiceDevice();
	}

	// device closed
	public static boolean isDeviceClosed(long status) {
		return (status >> 4 & 3) == 3;
	}

	// moving
	public static boolean isDeviceMoving(long status) {
		return (status >> 4 & 3) == 1;
	}

	// static
	public static boolean isDeviceStatic(long status) {
		return (status >> 4 & 3) == 2;
	}

	// status known
	public static boolean isStatusKnown(long status) {
		return status != 0x3FFFFFFFL;
	}

	// GPS fix
	public static boolean hasGpsFix(long status) {
		return (status & 0x40) != 0;
	}

	// battery level 0-10
	public static int batteryLevel(long status) {
		return (int) Math.min(10, status & 0xF);
	}

	// default route range: today from midnight to now
	public static String startOfTodayKey() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date()) + "T000000";
	}

	public static String currentTimeKey() {
		return new SimpleDateFormat(TIME_KEY_PATTERN).format(new Date());
	}

	public static HashMap getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		HashMap map = new HashMap();
		map.put("width", Integer.valueOf(metrics.widthPixels));
		map.put("height", Integer.valueOf(metrics.heightPixels));
		return map;
	}

	// heads
	public static DisplayImageOptions headImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	// photos
	public static DisplayImageOptions photoImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// time key or date for display
	public static String formatTimeKey(String text) {
		return display(text, "yyyy-MM-dd HH:mm");
	}

	// time key to request time (epoch milliseconds); other text passes as it is
	public static String toRequestTime(String key) {
		try {
			return String.valueOf(new SimpleDateFormat(TIME_KEY_PATTERN).parse(key).getTime());
		} catch (Exception e) {
			return key;
		}
	}

	// server time for display
	public static String formatServerTime(String text) {
		return display(text, "yyyy-MM-dd HH:mm:ss");
	}

	// birthday yyyyMMdd for display
	public static String formatBirthday(String text) {
		return display(text, "yyyy-MM-dd");
	}

	private static String display(String text, String pattern) {
		if (text == null)
			return null;
		try {
			return new SimpleDateFormat(pattern).format(new SimpleDateFormat(TIME_KEY_PATTERN).parse(text));
		} catch (ParseException e) {
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse(text));
		} catch (ParseException e) {
			return text;
		}
	}

	public static boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	// failure
	public static void showFailureToast(String text) {
		toast(text, Toast.LENGTH_SHORT);
	}

	// success
	public static void showSuccessToast(String text) {
		toast(text, Toast.LENGTH_SHORT);
	}

	// information, no connection
	public static void showInfoToast(String text) {
		toast(text, Toast.LENGTH_SHORT);
	}

	public static void showLongInfoToast(String text) {
		toast(text, Toast.LENGTH_LONG);
	}

	public static void showLongFailureToast(String text) {
		toast(text, Toast.LENGTH_LONG);
	}

	private static void toast(String text, int duration) {
		Toast.makeText(ProjectApplication.getInstance(), text, duration).show();
	}
}
