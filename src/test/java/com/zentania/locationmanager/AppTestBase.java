package com.zentania.locationmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.server.BackendServer;

/** Starts the replacement backend for each test class and gives the tests the user's hands. */
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        server.start(80, 443, 9966);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final java.util.List<Activity> resumed = new java.util.ArrayList<Activity>();

    /** Pauses the screens a test left open, and lets their tasks still running finish, so neither posts into the next test. */
    @org.junit.After
    public void pauseScreens() throws Exception {
        for (Activity activity : new java.util.ArrayList<Activity>(resumed)) {
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        }
        shadowOf(Looper.getMainLooper()).idle(); // starts the tasks of messages already posted
        java.util.concurrent.FutureTask<Void> tasksDone = new java.util.concurrent.FutureTask<Void>(new Runnable() {
            public void run() {
            }
        }, null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        tasksDone.get(60, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void givePhone() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                // as on a phone, Home is paused while another screen is in front of it, so its heartbeat stops
                for (Activity home : new java.util.ArrayList<Activity>(resumed)) {
                    if (home instanceof HomeActivity) {
                        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
                    }
                }
                resumed.add(activity);
            }

            public void onActivityPaused(Activity activity) {
                resumed.remove(activity);
            }

            public void onActivityCreated(Activity activity, android.os.Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Robolectric makes an application for each test, but ProjectApplication keeps the first one as its instance.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zentania.locationmanager.application.ProjectApplication.class,
                "instance", RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for this Home's own device-list load, which sets its spotList. */
    protected static void waitForDeviceList(final HomeActivity home) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.spotList != null;
            }
        });
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable: " + view, view.performClick());
    }

    /** A call straight to the replacement backend, as another phone would make it; answers the body. */
    protected static String call(String method, String path, String auth, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.locator.example/lbs/rest/" + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) {
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(auth.getBytes("UTF-8")));
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Registers a user on the backend, as the app's registration screen does. */
    protected static void register(String user, String password) throws Exception {
        call("POST", "users/registerCode.json", null, "{\"userName\":\"" + user + "\",\"mode\":0}");
        call("POST", "users.json", null, "{\"userName\":\"" + user + "\",\"password\":\"" + password
                + "\",\"checkCode\":\"" + server.checkCode(user, 0) + "\"}");
    }

    /** The user's api key, as a login answers it. */
    protected static String apiKey(String user, String password) throws Exception {
        return new org.json.JSONObject(call("GET", "login.json?deviceToken=x", user + ":" + password, null)).getString("apiKey");
    }

    /** Binds a factory device (devices.json) to the user on the backend, as the user's other phone would. */
    protected static void bindDevice(String user, String password, String serialNumber, String name) throws Exception {
        call("POST", "trackers.json", "api_key:" + apiKey(user, password), "{\"serialNumber\":\"" + serialNumber + "\",\"name\":\"" + name + "\"}");
    }

    /** Logs in through the login screen, as the user does, and waits for it to finish. */
    protected static void logIn(String user, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_password).clearFocus();
        tap(login, R.id.login_button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** The phone's media provider, as far as the camera intent of an app targeting API 22 needs it: it scans the capture's output file. */
    public static final class MediaScanner extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
