/*
 * Process-wide application object that keeps login, account, selected-device and feature-flag
 * settings in the "properties" shared preferences file, reads device identifiers and stored
 * profile pictures, and sets up shared services. onCreate records the screen height, stores the
 * static instance, creates a random device token on first launch, configures the image loader and
 * binds a beacon manager. Before it has run, getInstance returns null and the static picture
 * helpers throw. Each setter writes one key and commits synchronously, and each getter reads the
 * same key with a fixed default, mostly an empty string, false or -1.
 */
package com.zentania.locationmanager.application;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.beacon.BeaconManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

public class ProjectApplication extends Application {
    public static Boolean enabled = true;
    /**
     * Set once by onCreate; the first instance wins.
     */
    private static ProjectApplication instance = null;
    /**
     * Height in pixels, filled in by onCreate.
     */
    public static int screenHeight;
    private BeaconManager beaconManager;
    /**
     * Empty until onCreate loads the stored token or creates one.
     */
    private String deviceToken = "";
    private boolean needUpdateDevices;

    public static String getTopActivityClassName(Context context) {
        // Asks for at most one running task, the front one, and returns its top activity's class
        // name, or null when the list is null or empty.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return runningTasks != null && !runningTasks.isEmpty() ? runningTasks.get(0).topActivity.getClassName() : null;
    }

    public static ProjectApplication getInstance() {
        return instance;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Decodes userpic.png from the app's files directory and re-encodes it as PNG; the quality
     * value 100 is ignored for lossless PNG. Returns null if the file is missing or cannot be
     * decoded. getInstance must already be set by onCreate, or the path lookup throws.
     */
    public static byte[] getUserPicBytes() {
        byte[] bytes = null;
        if (new File(getInstance()
                .getFilesDir() + File.separator +
                "userpic.png").exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(getInstance()
                    .getFilesDir()
                    .toString() + File.separator + "userpic.png");
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bytes = stream.toByteArray();
                return bytes;
            }
            return bytes;
        }
        return bytes;
    }

    /**
     * Same steps as getUserPicBytes, applied to trackerpic.png, with the same null results and
     * onCreate precondition.
     */
    public static byte[] getTrackerPicBytes() {
        byte[] bytes = null;
        if (new File(getInstance()
                .getFilesDir() + File.separator
                + "trackerpic.png").exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(getInstance()
                    .getFilesDir()
                    .toString() + File.separator + "trackerpic.png");
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bytes = stream.toByteArray();
                return bytes;
            }
            return bytes;
        }
        return bytes;
    }

    public final BeaconManager getBeaconManager() {
        return this.beaconManager;
    }

    public final void setChoiceDeviceId(int deviceId) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously before returning.
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putInt("com.bigbangtech.locationshoes.choicedeviceid", deviceId);
        editor.commit();
    }

    /**
     * Writes the id, sticker URL and name through three separate commits; clearChoiceDevice resets
     * only the id and name.
     */
    public final void saveChoiceDevice(TrackerInfo trackerInfo) {
        setChoiceDeviceId(trackerInfo.trackerId);
        setChoiceDeviceUrl(trackerInfo.stickerUrl);
        setChoiceDeviceName(trackerInfo.name);
    }

    public final void setApiKey(String apiKey) {
        // Logs only that the key changed, not its value.
        Log.d("ProjectApplication", "api_key updated");
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putString("com.bigbangtech.locationshoes.apikey", apiKey);
        editor.commit();
    }

    public final void setLoginState(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.loginstate", state);
        editor.commit();
    }

    public final void setUsername(String username) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putString("com.bigbangtech.locationshoes.username", username);
        editor.commit();
    }

    public final void setPersonLoginState(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.personloginstate", state);
        editor.commit();
    }

    /* MD5 hex digest of the device id, or an empty string on failure. */
    public final String getDeviceIdHash() {
        String hash = "";
        try {
            // If this is null, getBytes throws, the catch logs it and the empty string is
            // returned.
            String deviceId = getTelephonyDeviceId();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(deviceId.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Each byte becomes two lowercase hex digits, high nibble first; masking keeps
                // negative bytes from sign-extending, and leading zeros are kept. Example: byte -1
                // gives 0xF0 & -1 = 0xF0, shifted down to 15, which is 'f', then 0xF & -1 = 15,
                // another 'f', so "ff"; byte 10 gives "0a". The 16-byte MD5 digest thus always
                // yields 32 characters.
                buffer.append(Character.forDigit((0xF0 & digest[i]) >> 4,
                        16));
                buffer.append(Character.forDigit(0xF & digest[i], 16));
            }
            hash = buffer.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return hash;
    }

    public final void setPassword(String password) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putString("com.bigbangtech.locationshoes.password", password);
        editor.commit();
    }

    /**
     * One of several feature flags, each with its own key and a getter that defaults to false.
     */
    public final void setShoppingFunction(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.shoppingfunction", state);
        editor.commit();
    }

    /**
     * Returns the telephony manager's device id, which may be null; any exception, such as a
     * missing permission, yields the empty string instead.
     */
    public final String getTelephonyDeviceId() {
        String deviceId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The log line calls getDeviceId separately from the value returned below.
            Log.d("getDeviceId", "" + telephonyManager.getDeviceId());
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception exception) {
            exception.printStackTrace();
            deviceId = "";
        }
        return deviceId;
    }

    public final void setChoiceDeviceUrl(String url) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putString("com.bigbangtech.locationshoes.choicedeviceurl", url);
        editor.commit();
    }

    public final void setInsuranceFunction(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.insurancefunction", state);
        editor.commit();
    }

    public final String getApiKey() {
        // Returns an empty string when no key has been saved.
        return getSharedPreferences("properties", 0).getString("com.bigbangtech.locationshoes.apikey", "");
    }

    public final void setChoiceDeviceName(String name) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putString("com.bigbangtech.locationshoes.choicedevicename", name);
        editor.commit();
    }

    public final void setMedicalFunction(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.medicalfunction", state);
        editor.commit();
    }

    public final void clearChoiceDevice() {
        // -1 matches getChoiceDeviceId's default, so a cleared choice reads like one never set;
        // the stored URL is left as it is.
        setChoiceDeviceId(-1);
        setChoiceDeviceName("");
    }

    public final void setCateFunction(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.catefunction", state);
        editor.commit();
    }

    public final void setNearbyFunction(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.nearbyfunction", state);
        editor.commit();
    }

    public final boolean isLoginState() {
        return getSharedPreferences("properties", 0).getBoolean("com.bigbangtech.locationshoes.loginstate", false);
    }

    public final String getUsername() {
        return getSharedPreferences("properties", 0).getString("com.bigbangtech.locationshoes.username", "");
    }

    public final void setNewMessageState(boolean state) {
        SharedPreferences.Editor editor = getSharedPreferences("properties",
                0).edit();
        editor.putBoolean("com.bigbangtech.locationshoes.newmessagestate", state);
        editor.commit();
    }

    public final String getPassword() {
        return getSharedPreferences("properties", 0).getString("com.bigbangtech.locationshoes.password", "");
    }

    public final Integer getChoiceDeviceId() {
        // Boxes the stored int, or -1 when the key is absent.
        return Integer.valueOf(getSharedPreferences("properties", 0).getInt("com.bigbangtech.locationshoes.choicedeviceid", -1));
    }

    public final String getChoiceDeviceUrl() {
        return getSharedPreferences("properties", 0).getString("com.bigbangtech.locationshoes.choicedeviceurl", "");
    }

    public final String getChoiceDeviceName() {
        return getSharedPreferences("properties", 0).getString("com.bigbangtech.locationshoes.choicedevicename", "");
    }

    public final boolean isShoppingFunction() {
        return getSharedPreferences("properties",
                0).getBoolean("com.bigbangtech.locationshoes.shoppingfunction",
                false);
    }

    public final boolean isInsuranceFunction() {
        return getSharedPreferences("properties",
                0).getBoolean("com.bigbangtech.locationshoes.insurancefunction",
                false);
    }

    public final boolean isMedicalFunction() {
        return getSharedPreferences("properties",
                0).getBoolean("com.bigbangtech.locationshoes.medicalfunction",
                false);
    }

    /**
     * Runs before any activity starts, so the instance, token, image loader and beacon manager set
     * here are ready for the rest of the app.
     */
    @Override
    @TargetApi(9)
    public void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // Keeps the first instance if one is already set.
        if (instance == null) {
            instance = this;
        }
        ProjectApplication application = instance;
        SharedPreferences sharedPreferences = application.getSharedPreferences("properties",
                0);
        // The token is read once here and cached in the field for getDeviceToken.
        application.deviceToken = sharedPreferences.getString("com.bigbangtech.locationshoes.devicetoken",
                "");
        // Generate and persist a device token on first launch
        if (application.deviceToken.length() == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            try {
                // Uses a random UUID string, whose hex digits and hyphens pass through URL
                // encoding unchanged.
                String token = URLEncoder.encode(UUID.randomUUID()
                        .toString(), "UTF-8");
                Log.d("device token:", "deviceToken : " + token);
                editor.putString("com.bigbangtech.locationshoes.devicetoken",
                        token);
                editor.commit();
                application.deviceToken = token;
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
        Context context = getApplicationContext();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run at priority 3, below the normal 5.
        builder.threadPriority(3);
        // The memory cache keeps only one decoded size per image.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes = 50 × 1024 × 1024, a 50 MB disk cache.
        builder.diskCacheSize(52428800);
        // Newest requests are served first, so images just scrolled into view load before older
        // queued ones.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        // Configures the process-wide loader once here, before any activity asks it for images.
        ImageLoader.getInstance().init(builder.build());
        // Bound to the application context and kept for getBeaconManager.
        this.beaconManager = new BeaconManager();
        this.beaconManager.bind(this);
    }

    public final boolean isCateFunction() {
        return getSharedPreferences("properties",
                0).getBoolean("com.bigbangtech.locationshoes.catefunction",
                false);
    }

    public final boolean isNearbyFunction() {
        return getSharedPreferences("properties",
                0).getBoolean("com.bigbangtech.locationshoes.nearbyfunction",
                false);
    }

    public final String getDeviceToken() {
        // Empty before onCreate has run, or when token creation failed.
        return this.deviceToken;
    }

    public final boolean isNotificationEnabled() {
        // Defaults to true when unset, unlike the feature flags, which default to false.
        return getSharedPreferences("properties", 0).getBoolean("com.bigbangtech.locationshoes.notificationenabled", true);
    }

    public final void setThirdPartyId(String id) {
        // Same write as the other setters, chained in one expression.
        getSharedPreferences("properties", 0).edit().putString("com.bigbangtech.locationshoes.thirdpartyid", id).commit();
    }

    public final void setThirdPartyName(String name) {
        getSharedPreferences("properties", 0).edit().putString("com.bigbangtech.locationshoes.thirdpartyname", name).commit();
    }

    public final void setThirdPartyLogin(boolean state) {
        getSharedPreferences("properties", 0).edit().putBoolean("com.bigbangtech.locationshoes.thirdpartylogin", state).commit();
    }

    /* Radar marker of a found beacon: the server's default tracker picture. */
    public final String getMarkerImageUrl() {
        // Returns a fixed string, independent of any stored setting.
        return "http://api.locator.example/lbs/images/tracker/def.png";
    }

    public final void setNeedUpdateDevices(boolean state) {
        // Held only in memory, so it is false again in a new process.
        this.needUpdateDevices = state;
    }
}
