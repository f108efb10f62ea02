/*
 * Tests the pedometer screens against a backend device whose reports carry step statistics.
 * homeWithDevice builds the usual starting state (a registered user with a bound device, logged
 * in, with Home's device load finished) and must run before the overview is opened. The settings
 * screen is started for a result. saveGoal reads the started intent from the overview's shadow and
 * delivers the settings result back by hand, so that the goal shown on the overview can be
 * checked. The other checks cover the missing-login, missing-device and missing-network cases.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PedometerTest extends AppTestBase {

    /** A user with a device, logged in, with Home having loaded the devices. */
    private static void homeWithDevice() throws Exception {
        register("13800000017", "secret12");
        bindDevice("13800000017", "secret12", "860000000000002", "Ann");
        logInAndLoadHome();
    }

    /** Logs in and waits for Home's own device load, not for what the cache held from before. */
    private static void logInAndLoadHome() throws Exception {
        logIn("13800000017", "secret12");
        // Waits for Home to finish loading the device list, so that the choice of device comes
        // from the backend.
        waitForDeviceList(start(HomeActivity.class));
    }

    /** The function grid's pedometer tile opens the screen without a tracker id. */
    private static SportsPedometerActivity openPedometer() {
        // Starts the screen with no extras, as the tile does.
        return start(SportsPedometerActivity.class);
    }

    @Test
    public void overviewSumsTheDaysStatistics() throws Exception {
        homeWithDevice();
        // Two step records for one day; the overview sums them.
        server.deviceReport("{\"serialNumber\":\"860000000000002\",\"steps\":["
                + "{\"mode\":1,\"count\":1200,\"distance\":800,\"calorie\":40},"
                + "{\"mode\":2,\"count\":300,\"distance\":500,\"calorie\":25}]}");
        final SportsPedometerActivity pedometer = openPedometer();
        // The step total is 1200 + 300 = 1500. Distance and calories follow as 800 + 500 = 1300
        // and 40 + 25 = 65.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1500".equals(pedometer.timeText.getText().toString());
            }
        });
        assertEquals("1300", pedometer.journeyText.getText().toString());
        assertEquals("65", pedometer.caloriesText.getText().toString());
    }

    @Test
    public void goalAndModeReachTheDeviceAndTheOverviewAndOutlastAReload() throws Exception {
        homeWithDevice();
        SportsPedometerActivity pedometer = openPedometer();
        SportsPedometerSettingActivity setting = openSetting(pedometer);
        // Saving with the goal field still empty gives the goal toast.
        tap(setting, R.id.sports_pedometer_save_btn);
        waitForToast(string(R.string.task_set_sports_goal));
        ShadowToast.reset();
        // An eleven-digit goal is rejected with the same toast, already shown by the time tap
        // returns.
        type(setting, R.id.sports_pedometer_goal_edit, "99999999999");
        tap(setting, R.id.sports_pedometer_save_btn);
        assertEquals(string(R.string.task_set_sports_goal), ShadowToast.getTextOfLatestToast());

        // The surrounding spaces are dropped, so the backend and the overview both get 45.
        saveGoal(pedometer, setting, R.id.sports_pedometer_set_run, " 45 ");
        JSONObject tracker = new JSONObject(call("GET", "trackers/" + ProjectApplication.getInstance().getChoiceDeviceId() + ".json", "api_key:" + apiKey("13800000017", "secret12"), null));
        assertEquals(2, tracker.getInt("stepMode"));
        // The run goal of 45 reaches the tracker as 45 × 60 = 2700 in stepDuration, with stepMode
        // 2.
        assertEquals(2700, tracker.getInt("stepDuration"));
        assertEquals("45", goal(pedometer));

        setting = openSetting(pedometer);
        // The style button comes before the climb mode is picked.
        tap(setting, R.id.sports_pedometer_choice_style_btn);
        saveGoal(pedometer, setting, R.id.sports_pedometer_set_climb, "8");
        // Home reloads the device list after a login; the goal last set stays
        logInAndLoadHome();
        assertEquals("8", goal(openPedometer()));
    }

    private static SportsPedometerSettingActivity openSetting(SportsPedometerActivity pedometer) {
        tap(pedometer, R.id.sports_pedometer_setting_state_btn);
        // Peeking leaves the for-result entry queued, so saveGoal can later take it with getNext
        // to pair the result with its request.
        return Robolectric.buildActivity(SportsPedometerSettingActivity.class, shadowOf(pedometer).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Picks the mode, types the goal, saves, and hands the result back to the overview. */
    private static void saveGoal(SportsPedometerActivity pedometer, final SportsPedometerSettingActivity setting, int mode, String value) throws Exception {
        tap(setting, mode);
        type(setting, R.id.sports_pedometer_goal_edit, value);
        tap(setting, R.id.sports_pedometer_save_btn);
        // The result exists only once the settings screen finishes, so the wait is on isFinishing.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return setting.isFinishing();
            }
        });
        // Hands the settings screen's result code and intent to the overview as the reply to its
        // request.
        shadowOf(pedometer).receiveResult(shadowOf(pedometer).getNextStartedActivityForResult().intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
    }

    private static String goal(SportsPedometerActivity pedometer) {
        return ((TextView) pedometer.findViewById(R.id.sports_pedometer_goal_value_text)).getText().toString();
    }

    /** The tile, logged out, asks for login as the other tiles do; logged in with no device, it asks for one. */
    @Test
    public void tileAsksForLoginOrForADevice() throws Exception {
        // Logged out, the screen finishes at once, shows a login toast, and starts LoginActivity.
        SportsPedometerActivity pedometer = openPedometer();
        assertTrue(pedometer.isFinishing());
        assertEquals(string(R.string.task_please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(pedometer).getNextStartedActivity().getComponent().getClassName());

        register("13800000018", "secret12");
        logIn("13800000018", "secret12");
        // Logged in but without a bound device, it finishes with a request to bind one.
        assertTrue(openPedometer().isFinishing());
        assertEquals(string(R.string.task_please_bind_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStatisticsShowZeroAndNoConnectionIsSaid() throws Exception {
        homeWithDevice();
        final SportsPedometerActivity pedometer = openPedometer();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A device with no step reports shows zero for both steps and calories.
                return "0".equals(pedometer.timeText.getText().toString()) && "0".equals(pedometer.caloriesText.getText().toString());
            }
        });
        ConnectivityManager network = (ConnectivityManager) pedometer.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network set to null, opening the screen again toasts that there is no
        // connection.
        shadowOf(network).setActiveNetworkInfo(null);
        openPedometer();
        waitForToast(string(R.string.task_no_connection));
    }

    @Test
    public void chartsAndRouteScreensOpenFromTheOverview() throws Exception {
        homeWithDevice();
        SportsPedometerActivity pedometer = openPedometer();
        // Each button queues an activity start, and building that activity from the queued intent
        // shows that it can be set up.
        tap(pedometer, R.id.sports_pedometer_line_chart);
        assertNotNull(Robolectric.buildActivity(SportsPedometerChartsActivity.class,
                shadowOf(pedometer).getNextStartedActivity()).setup().get());
        tap(pedometer, R.id.sports_pedometer_map_btn);
        assertNotNull(Robolectric.buildActivity(SportsPedometerHistoryRouteActivity.class,
                shadowOf(pedometer).getNextStartedActivity()).setup().get());
        // The back button finishes the overview.
        tap(pedometer, R.id.sports_pedometer_back_btn);
        assertTrue(pedometer.isFinishing());
    }
}
