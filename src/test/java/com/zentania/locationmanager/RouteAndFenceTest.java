/*
 * Drives the app under Robolectric against a test backend to check the historical route screen and
 * the electronic fence screens end to end. Each test signs a user in with bound devices and feeds
 * location reports or fences to the backend. It opens each screen by building the activity from
 * the intent the previous screen started, then polls map overlays, toasts, row names or backend
 * JSON until they match. The polling helpers advance the main looper's clock on every try, because
 * the app draws routes and receives locations through delayed main-thread posts.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.zentania.locationmanager.database.ObjectCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteAndFenceTest extends AppTestBase {

    @Test
    public void routeOfAChosenDayAndSpanIsDrawnFromHome() throws Exception {
        // Today's date in the default time zone. The route screen opens on today from midnight,
        // which the start-time assertion below rebuilds from this string, e.g. 20150110 gives
        // "2015-01-10 00:00".
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        HomeActivity home = signIn("13800001401", "860000000000001");
        // A point at today's midnight gives the first load exactly one marker to draw. The 2015
        // reports are only reached once the date and span are changed.
        report("860000000000001", today + "T000000", 88, 0, 0);
        report("860000000000001", "20150110T071000", 88, 0, 0);
        // The 07:10, 07:30 and 07:50 reports fall in the span chosen below, and the 07:30 one,
        // with location type 1 and another status, is the base-station point checked at the end.
        // The 09:00 report lies after the span and is not drawn.
        report("860000000000001", "20150110T073000", 24, 1, 1);
        report("860000000000001", "20150110T075000", 88, 0, 2);
        report("860000000000001", "20150110T090000", 88, 0, 3);
        // The pedometer handle on Home starts the route screen, and the test builds that activity
        // from the intent taken off the shadow.
        tap(home, R.id.sliding_handle_sports_pedometer_image);
        HistoricalRouteActivity route = Robolectric.buildActivity(HistoricalRouteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        BaiduMap map = ((MapView) route.findViewById(R.id.historical_route_map)).getMap();
        // Polls one simulated second at a time until today's single point has produced one
        // overlay.
        waitForRoute(overlays(map, 1));
        assertEquals(today.substring(0, 4) + "-" + today.substring(4, 6) + "-" + today.substring(6) + " 00:00",
                text(route, R.id.historical_route_show_start_time_text));

        tap(route, R.id.historical_route_choice_date_btn);
        waitFor(visible(route.findViewById(R.id.layout_calendar), true));
        tapDay(route, "10");
        ((SeekBar) route.findViewById(R.id.seek_start_time)).setProgress(8500);
        ((SeekBar) route.findViewById(R.id.seek_continue_time)).setProgress(1300);
        // As this assertion and the end-time one show, start progress 8500 reads 07:05 and a span
        // of 1300 ends at 08:10. That fits three seconds per step: 8500 × 3 s = 7 h 5 min, and
        // 1300 × 3 s = 65 min.
        assertEquals("07:05", text(route, R.id.historical_start_time_text));
        tap(route, R.id.historical_set_time_dialog_sure_btn);
        waitFor(visible(route.findViewById(R.id.layout_calendar), false));
        assertEquals("2015-01-10 08:10", text(route, R.id.historical_route_show_end_time_text));
        // three markers, one line that leaves out the base-station point
        waitForRoute(overlays(map, 4));
        assertEquals(1, lines(map));
        // the start flag on the earliest point
        assertEquals("2015-01-10 07:10:00", map.getOverlays().get(0).getExtraInfo().getString("com.bigbangtech.locationshoes.location.time"));

        // The AGPS button adds one more line at once, with no wait: 3 markers and 2 lines make 5
        // overlays.
        tap(route, R.id.historical_route_agps_location_btn);
        assertEquals(5, map.getOverlays().size());
        assertEquals(2, lines(map));

        Marker baseStation = (Marker) map.getOverlays().get(1);
        // Nothing on the map can be tapped, so the test calls the app's registered marker listener
        // itself with overlay 1, the 07:30 base-station marker.
        map.getOnMarkerClickListener().onMarkerClick(baseStation);
        // InfoWindow.getView gives back the view its descriptor was made from, so this is non-null
        // only when the app builds the window with BitmapDescriptorFactory.fromView.
        View window = map.getInfoWindow().getView();
        assertEquals("2015-01-10 07:30:00", text(window, R.id.info_window_historical_maker_address_info_text));
        assertEquals(string(R.string.base_location_desc), text(window, R.id.info_window_historical_maker_device_location_state));
    }

    @Test
    public void routePagesWhileTheServerHasMoreAfterThePickerSwitchesDevice() throws Exception {
        // Device 2 is bound first and gets no reports; all 150 reports go to device 3.
        HomeActivity home = signIn("13800001402", "860000000000002", "860000000000003");
        for (int i = 0; i < 150; i++) {
            // Worked: i = 0 gives 20150111T070500. For i = 149 the minute is 5 + 149 / 6 = 29 and
            // the second is 149 % 6 × 10 = 50, giving 20150111T072950. Points come every ten
            // seconds, and n = i moves each one further north.
            report("860000000000003", String.format("20150111T07%02d%02d", 5 + i / 6, i % 6 * 10), 88, 0, i);
        }
        // Here the route screen is reached through the settings handle and the device detail
        // screen rather than from Home.
        tap(home, R.id.sliding_handle_set_image);
        Activity detail = Robolectric.buildActivity(MyLocationShoeDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(detail, R.id.activity_my_shoes_detail_historical_track);
        HistoricalRouteActivity route = Robolectric.buildActivity(HistoricalRouteActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The screen opens on today, which has no points, so the empty-range toast appears.
        waitForRoute(toast(string(R.string.noLocationInfoPleaseCheck)));

        // Clears the latest toast, so the next wait can only pass on a toast shown after the
        // device switch.
        ShadowToast.reset();
        tap(route, R.id.historical_route_choice_device);
        GridView devices = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_choice_device_grid);
        // Grid position 1 is the second bound device. Its name comes from signIn:
        // "860000000000003".substring(14) is "3", giving "Shoe 3".
        devices.performItemClick(null, 1, 1);
        // Today is still empty for device 3, so the same toast comes back.
        waitForRoute(toast(string(R.string.noLocationInfoPleaseCheck)));
        assertEquals("Shoe 3", text(route, R.id.historical_route_choice_device_name));

        tap(route, R.id.historical_route_choice_date_btn);
        // No slider is moved, so the default start and span must cover 07:05:00 to 07:29:50 for
        // all 150 points to be drawn.
        tapDay(route, "11");
        tap(route, R.id.historical_set_time_dialog_sure_btn);
        // 150 markers and 149 lines: the second page came in
        waitForRoute(overlays(((MapView) route.findViewById(R.id.historical_route_map)).getMap(), 299));
    }

    /** Left and come back to, the route screen loads the picked device's route once: one point, one marker. */
    @Test
    public void routeOfADevicePickedAfterComingBackIsLoadedOnce() throws Exception {
        // device 3 goes back unbound even when the test fails, so the later tests can bind it
        try {
            // Device 3 is bound to this test's own user, and its single point at today's midnight
            // gives one marker on the first load.
            HomeActivity home = signIn("13800001403", "860000000000003");
            report("860000000000003", new SimpleDateFormat("yyyyMMdd").format(new Date()) + "T000000", 88, 0, 0);
            tap(home, R.id.sliding_handle_sports_pedometer_image);
            ActivityController<HistoricalRouteActivity> controller = Robolectric.buildActivity(HistoricalRouteActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            HistoricalRouteActivity route = controller.get();
            BaiduMap map = ((MapView) route.findViewById(R.id.historical_route_map)).getMap();
            waitForRoute(overlays(map, 1));
            // Leaves the screen and comes back to it through pause, stop, restart and resume,
            // before any device is picked.
            controller.pause().stop().restart().resume();
            ShadowToast.reset();
            tap(route, R.id.historical_route_choice_device);
            ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_choice_device_grid)).performItemClick(null, 0, 0);
            waitForRoute(toast(string(R.string.task_historical_route_success)));
            // A real one-second sleep and then two simulated seconds give any late or repeated
            // load time to reach the map before the overlays are counted.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            assertEquals(1, map.getOverlays().size());
        } finally {
            // The unbind uses the API key of the user that bound device 3 in this test.
            call("DELETE", "trackers/3.json", "api_key:" + apiKey("13800001403", "secret12"), null);
        }
    }

    @Test
    public void fencesAreListedAddedEditedAndDeletedBySwiping() throws Exception {
        HomeActivity home = signIn("13800001401", "860000000000001");
        // Stores a fence for tracker 1 straight in the backend, so the list has a School row
        // before any UI step.
        call("POST", "elephant/trackers/electronicFence.json", "api_key:" + apiKey("13800001401", "secret12"),
                "{\"trackerID\":1,\"latitude\":30,\"longitude\":120,\"radius\":300,\"name\":\"School\",\"type\":2,\"desc\":\"Road 1\"}");
        // With n = 5 the device's point is at latitude 30 + 5 × 0.001 = 30.005 and longitude 120,
        // which the add screen shows first.
        report("860000000000001", "20150201T080000", 88, 0, 5);
        Location mine = new Location(LocationManager.GPS_PROVIDER);
        mine.setLatitude(30.01);
        mine.setLongitude(120.01);
        // Sets the phone's own last GPS fix. LocationClient reads it from this LocationManager
        // each time it reports, trying GPS first when openGps is set.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, mine);
        ElectronicFenceListActivity list = openFences(home);
        waitForRows(list, "School");

        tap(list, R.id.electronic_fence_add_btn);
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        final ElectronicFenceAddActivity add = Robolectric.buildActivity(ElectronicFenceAddActivity.class, addIntent).setup().get();
        // The address is shown to six decimals, followed by the nearby suffix.
        waitForText(add, R.id.electronic_fence_detail_address_edit, "30.005000, 120.000000" + string(R.string.nearby));
        // After the locate-myself button and a down/up touch on the map view, the address switches
        // to the phone's fix of 30.01, 120.01.
        tap(add, R.id.electronic_fence_map_location_myself_btn);
        View map = add.findViewById(R.id.electronic_fence_map);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitForText(add, R.id.electronic_fence_detail_address_edit, "30.010000, 120.010000" + string(R.string.nearby));
        ((SeekBar) add.findViewById(R.id.electronic_fence_radius_size)).setProgress(800);
        // The slider set to 800 above is stored as radius 800, and this name as the fence name;
        // both are checked against the backend below.
        type(add, R.id.electronic_fence_detail_fence_name_edit, "Park");
        EditText search = (EditText) add.findViewById(R.id.electronic_fence_search_edit);
        search.requestFocus();
        // Sets the shadow activity's current focus as well as the view's, so code that asks the
        // activity for its focused view finds the search box.
        shadowOf(add).setCurrentFocus(search);
        search.setText("Central Park");
        // Only a key-down Enter is sent; it starts the search for the box's text.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search finds nothing, and the toast with this literal text is awaited. The fence
        // still saves, with the search text as its description.
        waitForToast("\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c");
        tap(add, R.id.electronic_fence_sure_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // Index 1 is the new fence, after School at index 0 in the backend's list.
        JSONObject park = fences(1).getJSONObject(1);
        assertEquals("Park", park.getString("name"));
        assertEquals("Central Park", park.getString("desc"));
        assertEquals(800, park.getInt("radius"));
        // The centre is the phone's fix from the map step, not the device's point at 30.005.
        assertEquals(30.01, park.getDouble("latitude"), 1e-6);
        // The two activities were built separately, so the add screen's result code and intent are
        // handed to the list through its shadow. The list then shows both rows.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitForRows(list, "School", "Park");

        ListView rows = (ListView) list.findViewById(R.id.electronic_fence_swipe_list);
        // Row 1 opens the edit screen for Park.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent checkIntent = shadowOf(list).getNextStartedActivity();
        final ElectronicFenceCheckActivity check = Robolectric.buildActivity(ElectronicFenceCheckActivity.class, checkIntent).setup().get();
        assertEquals("Park", text(check, R.id.electronic_fence_detail_fence_name_edit));
        // The edit screen's address shows the device's reported point, 30.005 and 120, not the
        // stored fence centre.
        waitForText(check, R.id.electronic_fence_detail_address_edit, "30.005000, 120.000000" + string(R.string.nearby));
        // a blank name starts no save
        int dialogs = ShadowDialog.getShownDialogs().size();
        type(check, R.id.electronic_fence_detail_fence_name_edit, " ");
        tap(check, R.id.electronic_fence_sure_btn);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        type(check, R.id.electronic_fence_detail_fence_name_edit, "Big park");
        tap(check, R.id.electronic_fence_sure_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return check.isFinishing();
            }
        });
        // The fence is saved in place: index 1 is still the same fence, now renamed.
        assertEquals("Big park", fences(1).getJSONObject(1).getString("name"));
        shadowOf(list).receiveResult(checkIntent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitForRows(list, "School", "Big park");

        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        // The click above hits the second view inside row 0's second child, School's swipe action.
        // Its success toast comes before the list and the backend drop to one fence.
        waitForToast(string(R.string.task_get_fences_delete_success));
        waitForRows(list, "Big park");
        assertEquals(1, fences(1).length());
    }

    @Test
    public void addFenceScreenLocatesAgainAfterAPause() throws Exception {
        HomeActivity home = signIn("13800001401", "860000000000001");
        ElectronicFenceListActivity list = openFences(home);
        tap(list, R.id.electronic_fence_add_btn);
        ActivityController<ElectronicFenceAddActivity> add = Robolectric.buildActivity(ElectronicFenceAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // paused under a dialog and resumed without a stop
        add.pause().resume();
        // The fix is set only after the pause and resume, so the screen can see 30.02 only through
        // a location report that runs after them.
        Location mine = new Location(LocationManager.GPS_PROVIDER);
        mine.setLatitude(30.02);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, mine);
        // Five simulated seconds let queued and delayed posts run, among them LocationClient's
        // reports, which read the fix when they run.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // lastLocation is read straight off the activity. Longitude is never set, so only latitude
        // is checked.
        assertEquals(30.02, add.get().lastLocation.latitude, 1e-6);
    }

    @Test
    public void errorPathsShowTheirMessages() throws Exception {
        HomeActivity home = signIn("13800001402", "860000000000002", "860000000000003");
        // Home, with an empty description, is the only stored fence for tracker 2.
        call("POST", "elephant/trackers/electronicFence.json", "api_key:" + apiKey("13800001402", "secret12"),
                "{\"trackerID\":2,\"latitude\":31,\"longitude\":121,\"radius\":200,\"name\":\"Home\",\"type\":2,\"desc\":\"\"}");
        // no points in the range
        tap(home, R.id.sliding_handle_sports_pedometer_image);
        HistoricalRouteActivity route = Robolectric.buildActivity(HistoricalRouteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitForRoute(toast(string(R.string.noLocationInfoPleaseCheck)));
        // The empty range draws nothing at all on the map.
        assertEquals(0, ((MapView) route.findViewById(R.id.historical_route_map)).getMap().getOverlays().size());

        // an empty fence name
        ElectronicFenceListActivity list = openFences(home);
        waitForRows(list, "Home");
        tap(list, R.id.electronic_fence_add_btn);
        ElectronicFenceAddActivity add = Robolectric.buildActivity(ElectronicFenceAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(add, R.id.electronic_fence_sure_btn);
        // One idle lets the click's posted work run before the error is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.warningAreaNameInputTips),
                String.valueOf(((EditText) add.findViewById(R.id.electronic_fence_detail_fence_name_edit)).getError()));
        assertFalse(add.isFinishing());
        // The backend still holds only Home.
        assertEquals(1, fences(2).length());
        // no device location and no map touch: the slider and a named save wait for a centre
        type(add, R.id.electronic_fence_detail_fence_name_edit, "Gym");
        ((SeekBar) add.findViewById(R.id.electronic_fence_radius_size)).setProgress(500);
        // The name and radius are set, but no device point or phone fix has given the map a
        // centre, so the save still does not finish.
        tap(add, R.id.electronic_fence_sure_btn);
        assertFalse(add.isFinishing());
        // the edit screen saves the stored fence where it stands
        ListView rows = (ListView) list.findViewById(R.id.electronic_fence_swipe_list);
        // Row 0 is Home.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        final ElectronicFenceCheckActivity check = Robolectric.buildActivity(ElectronicFenceCheckActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        type(check, R.id.electronic_fence_detail_fence_name_edit, "House");
        tap(check, R.id.electronic_fence_sure_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return check.isFinishing();
            }
        });
        assertEquals("House", fences(2).getJSONObject(0).getString("name"));
        // The rename keeps the stored centre: latitude is still 31, to within 1e-4.
        assertEquals(31, fences(2).getJSONObject(0).getDouble("latitude"), 1e-4);

        // no connection: the stored fences show, the route is not loaded
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Toasts are cleared before each wait, so each awaited toast must be newly shown.
        ShadowToast.reset();
        list = openFences(home);
        waitForToast(string(R.string.task_no_connection));
        waitForRows(list, "Home");
        ShadowToast.reset();
        // The route screen opened earlier is still alive, and its sure button meets the same
        // no-connection toast.
        tap(route, R.id.historical_set_time_dialog_sure_btn);
        waitForToast(string(R.string.task_no_connection));
    }

    /** Registers the user, binds the factory devices, logs in and waits for Home's own load of them. */
    private static HomeActivity signIn(String user, String... serials) throws Exception {
        // Every user gets the same password, which the apiKey calls repeat.
        register(user, "secret12");
        for (String serial : serials) {
            // Each device is named by its serial's last character: "860000000000001".substring(14)
            // gives "Shoe 1".
            bindDevice(user, "secret12", serial, "Shoe " + serial.substring(14));
        }
        logIn(user, "secret12");
        HomeActivity home = start(HomeActivity.class);
        waitForDeviceList(home);
        // ObjectCache must count one entry per bound serial once the device list has loaded.
        assertEquals(serials.length, ObjectCache.count());
        return home;
    }

    /** Opens the chosen device's fence list from its detail screen, as Home's settings handle leads there. */
    private static ElectronicFenceListActivity openFences(HomeActivity home) {
        // The settings handle opens the chosen device's detail screen, and its fence entry starts
        // the list.
        tap(home, R.id.sliding_handle_set_image);
        Activity detail = Robolectric.buildActivity(MyLocationShoeDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(detail, R.id.activity_my_shoes_detail_fence);
        return Robolectric.buildActivity(ElectronicFenceListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The device's fences as the backend holds them. */
    private static JSONArray fences(int trackerId) throws Exception {
        // Id 1 is read with the key of the user that owns tracker 1 in these tests. Any other id,
        // e.g. fences(2), uses the second user's key, so only ids 1 and 2 give the intended lists.
        String user = trackerId == 1 ? "13800001401" : "13800001402";
        return new JSONArray(call("GET", "elephant/trackers/electronicFence.json?trackerID=" + trackerId, "api_key:" + apiKey(user, "secret12"), null));
    }

    /** Waits until the fence list shows exactly these names. */
    private static void waitForRows(final ElectronicFenceListActivity list, final String... names) throws Exception {
        final ListView rows = (ListView) list.findViewById(R.id.electronic_fence_swipe_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll first runs 20 simulated ms of main-thread work so list updates land.
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    // Only row views currently attached to the ListView are read.
                    shown.append(text(rows.getChildAt(i), R.id.adapter_electronic_fence_item_name)).append(',');
                }
                // Order and count must match exactly: School, Park needs "School,Park,". With no
                // names the target is "," while an empty list gives "", so a wait for no rows
                // never succeeds.
                return shown.toString().equals(TextUtils.join(",", names) + ",");
            }
        });
    }

    private static void waitForText(final Activity activity, final int id, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Unlike the row and route waits, this poll does not advance the looper itself.
                return value.equals(text(activity, id));
            }
        });
    }

    /** The device reports a location at that time; point n lies n hundred metres north. */
    private static void report(String serial, String time, int status, int type, int n) throws Exception {
        // Serial and time are spliced in unescaped, so they must hold no quote. The numbers go in
        // unquoted as JSON numbers, e.g. n = 5 gives latitude 30 + 5 × 0.001.
        server.deviceReport("{\"serialNumber\":\"" + serial + "\",\"time\":\"" + time + "\",\"status\":" + status
                + ",\"locationType\":" + type + ",\"latitude\":" + (30 + n * 0.001) + ",\"longitude\":120}");
    }

    /** Waits, letting the clock run, for the route the app draws one second after the last page. */
    private static void waitForRoute(final Callable<Boolean> drawn) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Each poll moves the main looper one second forward before checking, so a draw
                // posted a second later can run.
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return drawn.call();
            }
        });
    }

    private static Callable<Boolean> overlays(final BaiduMap map, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The count must match exactly, so too many overlays fail as surely as too few.
                return map.getOverlays().size() == count;
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Before any toast, or after ShadowToast.reset, the latest text is null and this
                // is false.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static int lines(BaiduMap map) {
        int n = 0;
        for (Overlay overlay : map.getOverlays()) {
            // Counts overlays built from PolylineOptions; every other overlay, markers included,
            // adds zero.
            n += overlay.getOptions() instanceof PolylineOptions ? 1 : 0;
        }
        return n;
    }

    private static Callable<Boolean> visible(final View view, final boolean shown) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Runs 100 ms of main-thread work per poll. INVISIBLE and GONE both count as not
                // shown.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                return (view.getVisibility() == View.VISIBLE) == shown;
            }
        };
    }

    /** Taps that day of the shown month in the route screen's calendar. */
    private static void tapDay(Activity activity, String day) {
        ViewGroup calendar = (ViewGroup) activity.findViewById(R.id.calendar);
        // Walks the calendar as rows of seven cells: index i is row i / 7 and column i % 7, e.g. i
        // = 15 is row 2, column 1. Each row child must be a ViewGroup holding seven TextViews.
        for (int i = 0; i < calendar.getChildCount() * 7; i++) {
            TextView cell = (TextView) ((ViewGroup) calendar.getChildAt(i / 7)).getChildAt(i % 7);
            // The first matching cell in reading order is clicked. With no match, nothing is
            // clicked and no error is raised.
            if (cell.getText().toString().equals(day)) {
                cell.performClick();
                return;
            }
        }
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // A missing id makes findViewById return null, so this line throws a NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
