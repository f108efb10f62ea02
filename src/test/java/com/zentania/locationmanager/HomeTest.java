/*
 * Robolectric tests for the home screen. They cover the map with the chosen device's marker and
 * info window, the device choice dialog, locating the phone, the message tab and leaving with two
 * back presses. They also cover the statistics charts, function tiles, drawer screens and app
 * updates. Most tests start from the launcher through StartActivity and log in through Home's own
 * login button. They then wait for the asynchronous device list and last-location lookup before
 * checking HomeActivity's views and fields. Users, devices, reports and published releases live on
 * the AppTestBase server, and System.exit calls are caught by a temporary SecurityManager.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.zxing.client.android.CaptureActivity;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.fragment.SlidingFragment;
import com.zentania.locationmanager.widget.circularprogressbutton.CircularProgressButton;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    private static final String PW = "secret12";
    /** Owner of device 1, which reports a GPS fix while moving with battery 8 (status 88 = 8 | 1 << 4 | 1 << 6). */
    private static final String GRANNY = "13800001101";
    /** Owner of device 2 (never reports) and device 3 (reports). */
    private static final String TWO = "13800001102";

    @Test
    public void chosenDeviceIsShownOnTheMapWithItsInfoWindow() throws Exception {
        final HomeActivity home = logInFromHome(launch(), granny());
        waitForMarker(home);
        assertEquals("Granny", text(home, R.id.home_choice_device_name));
        // at prints the LatLng with plain double formatting, so latitude 39.9 and longitude 116.4
        // give "39.9,116.4".
        assertEquals("39.9,116.4", at(home.spotMarker.getPosition()));
        // The marker click goes through the map's stored listener. The info window then shows
        // battery 80 for report status 88, the GPS text, the coordinates printed with six
        // decimals, and the report time in dashed date and colon time form.
        home.baiduMap.getOnMarkerClickListener().onMarkerClick(home.spotMarker);
        InfoWindow window = home.baiduMap.getInfoWindow();
        assertEquals("80", text(window.getView(), R.id.info_window_home_maker_device_electric_quantity_value));
        assertEquals(string(R.string.gps_location_desc), text(window.getView(), R.id.info_window_home_maker_device_location_state));
        assertEquals("39.900000, 116.400000", text(window.getView(), R.id.info_window_home_maker_address_info_text));
        assertEquals("2026-12-16 08:00:00", text(window.getView(), R.id.info_window_home_maker_time_info_text));
        // A map click with no point still closes the info window.
        home.baiduMap.getOnMapClickListener().onMapClick(null);
        assertNull(home.baiduMap.getInfoWindow());
    }

    /** The device list found no connection after the login; back online, Home shows the chosen device all the same. */
    @Test
    public void chosenDeviceIsShownWhenItsListFoundNoConnection() throws Exception {
        logIn(granny(), PW);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The saved network info is put back below; with no active network, the device list load
        // right after login finds no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitForDeviceList(home);
        shadowOf(network).setActiveNetworkInfo(online);
        // Pausing and resuming makes Home load again, now online, and the marker appears without a
        // new login.
        controller.pause().resume();
        waitForMarker(home);
        assertEquals("39.9,116.4", at(home.spotMarker.getPosition()));
    }

    @Test
    public void deviceDialogChoosesTheCurrentDeviceOrOpensTheScanner() throws Exception {
        final HomeActivity home = logInFromHome(launch(), two());
        assertEquals("Nana", text(home, R.id.home_choice_device_name));
        GridView grid = openDeviceDialog(home);
        // The grid holds the two bound devices plus one more entry; tapping that last entry opens
        // the scanner instead of choosing a device.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        waitForMarker(home);
        // Choosing item 1 selects the second device, whose id the test expects to be 3, and moves
        // the marker to its reported spot.
        assertEquals(3, ProjectApplication.getInstance().getChoiceDeviceId().intValue());
        assertEquals("Pops", text(home, R.id.home_choice_device_name));
        assertEquals("22.5,114.1", at(home.spotMarker.getPosition()));
        openDeviceDialog(home).performItemClick(null, 2, 2);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner intent must carry 100 under this extra key.
        assertEquals(100, scan.getIntExtra("com.bigbangtech.QR_CODE", 0));
    }

    @Test
    public void locateMeAndLocateTheDevice() throws Exception {
        Location me = new Location(LocationManager.GPS_PROVIDER);
        me.setLatitude(31.2);
        me.setLongitude(121.5);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow location and the orientation sensor are set before launch, so Home finds both
        // when it starts.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, me);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = logInFromHome(controller, granny());
        waitForMarker(home);
        tap(home, R.id.home_map_location_myself);
        // Locate-me centres the map on the last known GPS location.
        assertEquals("31.2,121.5", at(home.baiduMap.getMapStatus().target));
        // a slow turn, half a degree an event, turns my dot with it
        for (float heading = 10; heading <= 15; heading += 0.5f) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    new float[] { heading, 0, 0 }).build());
        }
        // Eleven events ran from 10 to 15 degrees, but the expected direction is 14, so the drawn
        // direction is not simply the last heading.
        assertEquals(14, home.baiduMap.getMyLocationData().direction, 0);
        // The location handle centres the map on the device's last report instead.
        tap(home, R.id.sliding_handle_location_image);
        assertEquals("39.9,116.4", at(home.baiduMap.getMapStatus().target));

        // a screen over Home pauses it; back in front, it follows the phone again
        controller.pause().resume();
        me.setLatitude(31.3);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, me);
        // Fifteen seconds of looper time let the resumed Home read the new location, so the next
        // locate tap centres on 31.3.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        tap(home, R.id.home_map_location_myself);
        assertEquals("31.3,121.5", at(home.baiduMap.getMapStatus().target));
    }

    @Test
    public void messageTabItsDotAndBackTwiceToLeave() throws Exception {
        register("13800001104", PW);
        final HomeActivity home = logInFromHome(launch(), "13800001104");
        // Home listens for this broadcast action; idling the looper delivers it and shows the dot.
        home.sendBroadcast(new Intent("new_system_message"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.newMessageIcon.getVisibility());
        // Home's title tabs react to a touch-down event, and opening the message tab hides the
        // dot.
        touch(home, R.id.home_title_show_message_view_btn);
        assertEquals(View.VISIBLE, home.messageLayout.getVisibility());
        assertEquals(View.INVISIBLE, home.newMessageIcon.getVisibility());
        touch(home, R.id.home_title_show_main_view_btn);
        assertEquals(View.INVISIBLE, home.messageLayout.getVisibility());
        Callable<Boolean> back = new Callable<Boolean>() {
            public Boolean call() {
                return home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        };
        // The first back does not exit and shows the exit hint. After 2 seconds the hint has
        // expired, so the next back only shows it again, and a third back right after it exits.
        assertFalse(exits(back));
        assertEquals(string(R.string.task_out_app), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(exits(back));
        assertTrue(exits(back));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void statisticsCardsAndTheToggleToTheFunctionPanel() throws Exception {
        HomeActivity home = launch().get();
        // The charts hold data without a login: 4 pie slices, 7 line points for the week and 12
        // bars for the month, and the month chart is filled only after an idle.
        assertEquals(4, ((PieChart) home.findViewById(R.id.fragment_home_pie_chart)).getData().getDataSets().get(0).getYVals().size());
        tap(home, R.id.home_fragment_week_statistics);
        assertEquals(1, home.cartogramPager.getCurrentItem());
        assertEquals(home.getResources().getColor(R.color.black), home.weekStatisticsView.getCurrentTextColor());
        assertEquals(7, ((LineChart) home.findViewById(R.id.fragment_home_line_chart)).getData().getDataSets().get(0).getYVals().size());
        tap(home, R.id.home_fragment_month_statistics);
        ShadowLooper.idleMainLooper();
        assertEquals(12, ((BarChart) home.findViewById(R.id.fragment_home_bar_chart)).getData().getDataSets().get(0).getYVals().size());
        // Statistics start hidden behind the function panel; each toggle swaps which one is
        // visible once 1 s of looper time has passed.
        assertEquals(View.INVISIBLE, home.statisticsLayout.getVisibility());
        tap(home, R.id.home_toggle_button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, home.statisticsLayout.getVisibility());
        assertEquals(View.INVISIBLE, home.functionLayout.getVisibility());
        tap(home, R.id.home_toggle_button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, home.statisticsLayout.getVisibility());
        assertEquals(View.VISIBLE, home.functionLayout.getVisibility());
    }

    @Test
    public void functionTilesOpenTheirScreensOrAskForLoginOrToWait() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        // While logged out, the first three tiles open LoginActivity without a flag and the next
        // three open their screens with flag "1"; the latest toast is the login request.
        Class[] screens = { LoginActivity.class, LoginActivity.class, LoginActivity.class, SportsPedometerActivity.class,
                DiscoveryActivity.class, BuyNowActivity.class };
        for (int i = 0; i < screens.length; i++) {
            tile(home, 0, i);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(i < 3 ? null : "1", opened.getStringExtra("flag"));
        }
        assertEquals(string(R.string.task_please_login), ShadowToast.getTextOfLatestToast());
        tile(home, 0, 4);
        // Home is paused while the discovery screen is in front, as it would be in the app.
        controller.pause();
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView functions = (GridView) discovery.findViewById(R.id.activity_discovery_grid);
        // Tile 0 is switched on, and tile 1 is clicked twice before its fill finishes.
        functions.getAdapter().getView(0, null, functions).findViewById(R.id.circularButton).performClick();
        // a second tap while the fill still runs turns the function off for good
        View insurance = functions.getAdapter().getView(1, null, functions).findViewById(R.id.circularButton);
        insurance.performClick();
        insurance.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the fill time has passed, the insurance button stays empty and its application
        // flag is off.
        assertEquals(0, ((CircularProgressButton) insurance).getProgress());
        assertFalse(ProjectApplication.getInstance().isInsuranceFunction());
        controller.resume();
        // On page 1 of the grid, tiles 0 and 1 open their screens, while tile 2 starts nothing and
        // shows the please-wait toast.
        Class[] more = { DeviceAddActivity.class, BuyNowListActivity.class };
        for (int i = 0; i < more.length; i++) {
            tile(home, 1, i);
            assertEquals(more[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        tile(home, 1, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(string(R.string.task_please_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqAndAbout() throws Exception {
        HomeActivity home = launch().get();
        tap(home, R.id.home_left_draw_normal_question);
        NormalQuestionActivity faq = Robolectric.buildActivity(NormalQuestionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView questions = (ListView) faq.findViewById(R.id.normal_question_list);
        assertEquals(3, questions.getAdapter().getCount());
        View row = questions.getAdapter().getView(0, null, questions);
        // The first row's text must equal the title in the first question map the screen built.
        assertEquals(((HashMap) faq.questions.get(0)).get("title"), ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        tap(faq, R.id.normal_question_back_btn);
        assertTrue(faq.isFinishing());
        tap(home, R.id.home_left_draw_about_more);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The version shown here equals the version the update test republishes when it ends.
        assertEquals("1.0.0", text(about, R.id.about_app_version_code));
        tap(about, R.id.about_back_btn);
        assertTrue(about.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledAndAForcedOneCancelledEndsTheApp() throws Exception {
        byte[] apk = "new release".getBytes("UTF-8");
        // The server offers 1.1.0 with force flag 0 and these APK bytes, so any Home launched now
        // sees an optional update.
        server.publishApp("1.1.0", 0, "fixes", apk);
        try {
            final HomeActivity home = launch().get();
            View dialog = updateDialog(home);
            assertEquals(string(R.string.update_msg), text(dialog, R.id.alert_confirm_message));
            assertTrue(dialog.findViewById(R.id.alert_confirm_ok).performClick());
            // The download runs in the background, and the wait ends once Home has started the
            // install intent.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(home).peekNextStartedActivity() != null;
                }
            });
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent points at a local file that holds exactly the published bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

            // With force flag 1, cancelling the dialog calls System.exit, which exits reports as
            // true.
            server.publishApp("1.2.0", 1, "must", apk);
            View forced = updateDialog(launch().get());
            assertEquals(string(R.string.update_force_msg), text(forced, R.id.alert_confirm_message));
            assertTrue(exits(click(forced.findViewById(R.id.alert_confirm_cancel))));
        } finally {
            // Republishing 1.0.0 even when a check fails keeps later launches from showing an
            // update dialog.
            server.publishApp("1.0.0", 0, "", apk);
        }
    }

    @Test
    public void loggedOutAsksForLoginAndNoDeviceAsksForBinding() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        // While logged out, the device handle toasts and opens login, the message tab stays
        // closed, the settings handle reports no device, and the account entry asks for login.
        tap(home, R.id.sliding_handle_choice_equipment_image);
        assertEquals(string(R.string.task_please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        touch(home, R.id.home_title_show_message_view_btn);
        assertEquals(View.INVISIBLE, home.messageLayout.getVisibility());
        tap(home, R.id.sliding_handle_set_image);
        assertEquals(string(R.string.task_no_device), ShadowToast.getTextOfLatestToast());
        tap(home, R.id.home_left_draw_my_account_relative);
        assertEquals(string(R.string.task_please_login), ShadowToast.getTextOfLatestToast());

        register("13800001103", PW);
        logInFromHome(controller, "13800001103");
        // For a user with no devices, Home shows the add-devices label, the location handle asks
        // for binding, and the chosen device id is -1.
        assertEquals(string(R.string.add_devices), text(home, R.id.home_choice_device_name));
        tap(home, R.id.sliding_handle_location_image);
        assertEquals(string(R.string.task_please_bind_device), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, ProjectApplication.getInstance().getChoiceDeviceId().intValue());
    }

    @Test
    public void noLocationYetAndNoConnection() throws Exception {
        HomeActivity home = logInFromHome(launch(), two());
        // Device 2 is chosen first and has never reported. Home toasts that there is no data,
        // draws nothing, and the location handle leaves the map where it was.
        waitForToast(string(R.string.task_device_last_location_no_data));
        assertTrue(home.baiduMap.getOverlays().isEmpty());
        LatLng before = home.baiduMap.getMapStatus().target;
        tap(home, R.id.sliding_handle_location_image);
        assertEquals(before, home.baiduMap.getMapStatus().target);

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, choosing device 3 only toasts no connection and still draws nothing.
        openDeviceDialog(home).performItemClick(null, 1, 1);
        waitForToast(string(R.string.task_no_connection));
        assertTrue(home.baiduMap.getOverlays().isEmpty());
        ShadowToast.reset();
        HomeActivity again = launch().get();
        waitForToast(string(R.string.task_no_connection));
        // A new launch while offline toasts no connection yet still shows the first device's name.
        assertEquals("Nana", text(again, R.id.home_choice_device_name));
    }

    /** Granny's phone number, with device 1 bound to her and reported (registering and binding again change nothing). */
    private static String granny() throws Exception {
        register(GRANNY, PW);
        bindDevice(GRANNY, PW, "860000000000001", "Granny");
        server.deviceReport("{\"serialNumber\":\"860000000000001\",\"status\":88,\"latitude\":39.9,\"longitude\":116.4,\"time\":\"20261216T080000\"}");
        return GRANNY;
    }

    /**
     * Registers a user with two devices bound in this order, reports only for device 3 and returns
     * the phone number.
     */
    private static String two() throws Exception {
        register(TWO, PW);
        bindDevice(TWO, PW, "860000000000002", "Nana");
        bindDevice(TWO, PW, "860000000000003", "Pops");
        // This report has no time field, unlike the one in granny().
        server.deviceReport("{\"serialNumber\":\"860000000000003\",\"status\":88,\"latitude\":22.5,\"longitude\":114.1}");
        return TWO;
    }

    /** Opens the app from the launcher: StartActivity opens Home after 500 ms. */
    private static ActivityController<HomeActivity> launch() {
        StartActivity splash = start(StartActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Logs in from Home's login button; Home gets the login screen's result, comes back to the front and loads the devices. */
    private static HomeActivity logInFromHome(ActivityController<HomeActivity> controller, String user) throws Exception {
        final HomeActivity home = controller.get();
        tap(home, R.id.home_login_btn);
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, PW);
        login.findViewById(R.id.login_password).clearFocus();
        tap(login, R.id.login_button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Home is stopped before it gets the login result, then restarted and resumed, following
        // the order Android uses when a screen returns.
        controller.stop();
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.restart().resume();
        waitForDeviceList(home);
        return home;
    }

    private static void waitForMarker(final HomeActivity home) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold: an overlay is on the map, and the chosen device's
                // cached last location has its address filled in.
                LastLocation last = DeviceLastLocationDao.getLastLocation(home, ProjectApplication.getInstance().getChoiceDeviceId());
                return !home.baiduMap.getOverlays().isEmpty() && last != null && last.address != null;
            }
        });
    }

    private static GridView openDeviceDialog(HomeActivity home) {
        tap(home, R.id.sliding_handle_choice_equipment_image);
        // The dialog is the latest one Robolectric recorded after the tap.
        return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_choice_device_grid);
    }

    private static View updateDialog(HomeActivity home) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits until the latest dialog is showing and is the confirm dialog. The decor
                // view is returned so the View-based text helper can read it.
                return d != null && d.isShowing() && d.findViewById(R.id.alert_confirm_message) != null;
            }
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps tile i on page p of Home's function grid. */
    private static void tile(HomeActivity home, int page, int i) {
        // Idling first lets the pager create its fragments, so the fragment has a view to search.
        ShadowLooper.idleMainLooper();
        SlidingFragment fragment = (SlidingFragment) ((android.support.v4.app.FragmentStatePagerAdapter) ((android.support.v4.view.ViewPager)
                home.findViewById(R.id.sliding_vPager)).getAdapter()).getItem(page);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.fragment_grid);
        grid.performItemClick(null, i, i);
    }

    private static void touch(HomeActivity home, int id) {
        // Only a down event at 0,0 is sent, and the looper then runs whatever the handler posted.
        home.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private static Callable<Boolean> click(final View view) {
        // Wraps a click so exits can run it; exits ignores the returned value.
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.performClick();
            }
        };
    }

    /** Runs the action and answers whether it ended the app (System.exit). */
    private static boolean exits(Callable<Boolean> action) throws Exception {
        // Saved so the previous manager is put back in finally.
        SecurityManager none = System.getSecurityManager();
        // This manager allows everything except exit: System.exit throws SecurityException, which
        // exits counts as an exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            action.call();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(none);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String at(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    /**
     * Searches the whole window, so views inside fragments are found too.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
