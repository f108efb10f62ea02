/*
 * Robolectric tests drive the device detail screen, and the screens it opens, against a test
 * server reached through AppTestBase helpers such as call, register, bindDevice and
 * server.deviceReport. Each test opens the detail through openDetail, which registers an owner,
 * binds a device, posts a location report, waits until Home has cached the tracker, and then taps
 * Home's handle. Tests then tap views and confirm dialogs, and check three things: the UI, the
 * tracker the server stores, and the commands the server returns on the device's next report. The
 * first openDetail call in a test sets the shared fields ownerKey and trackerId, which tracker()
 * and the @After cleanup later read.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.github.mikephil.charting.charts.BarChart;
import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.service.UpdateFriendsIntentService;
import com.zentania.locationmanager.widget.spinnerwheel.WheelVerticalView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest extends AppTestBase {
    /**
     * Equals the serial that openDetail binds for id 1: "86000000000000" + 1 gives
     * "860000000000001".
     */
    private static final String SERIAL = "860000000000001";
    /**
     * A location report for SERIAL; openDetail reads its status field so it can wait until Home
     * shows that status.
     */
    private static final String MOVING = "{\"serialNumber\":\"" + SERIAL + "\",\"status\":88,\"latitude\":39.9,\"longitude\":116.4,\"time\":\"20261216T080000\"}";
    /**
     * Null means no device has been bound yet in this test; JUnit makes a new instance per test,
     * so each test starts with null.
     */
    private String ownerKey;
    /**
     * Tracker id of the bound device; tracker(), openDetailAs and the cleanup all use it.
     */
    private int trackerId;
    /**
     * Latest Home screen started by openDetailAs; the share test calls its onActivityResult
     * directly.
     */
    private HomeActivity home;

    /** Gives the factory device back, so the next test can bind it. */
    @After
    public void unbind() throws Exception {
        // Skips the DELETE when a test failed before anything was bound.
        if (ownerKey != null) {
            call("DELETE", "trackers/" + trackerId + ".json", "api_key:" + ownerKey, null);
        }
    }

    @Test
    public void detailShowsTheLatestLocationNameStateBatteryAndChart() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001301", 1, MOVING);
        assertEquals("Granny", text(detail, R.id.activity_my_shoes_detail_username));
        // The address appears asynchronously, so the test waits; the coordinates are shown with
        // six decimals, so 39.9 becomes "39.900000".
        waitForText(detail, R.id.activity_my_shoes_detail_location_address, "39.900000, 116.400000");
        assertEquals("2026-12-16 08:00:00", text(detail, R.id.activity_my_shoes_detail_location_time));
        assertEquals(R.drawable.state_run, imageRes(detail, R.id.activity_my_shoes_move_state_image));
        assertEquals(R.drawable.batterynormal, imageRes(detail, R.id.activity_my_shoes_electric_quantity_image));
        assertEquals("80", text(detail, R.id.activity_my_shoes_electric_quantity_text));
        // The bar chart is expected to carry 12 x-axis entries after a single report.
        assertEquals(12, ((BarChart) detail.findViewById(R.id.my_location_shoes_bar_chart)).getData().getXVals().size());
    }

    @Test
    public void unbindMyDeviceAfterConfirmation() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001302", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_unbind_device);
        // In this confirm dialog, negativeButton is the button that goes on with the action, as
        // the success toast that follows shows.
        tapDialog(R.id.negativeButton);
        waitForToast(string(R.string.task_unbind_device_success));
        // The detail hands 103 back to Home as its result and finishes.
        assertEquals(103, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        // The owner's tracker list on the server is now empty.
        assertEquals("[]", call("GET", "trackers.json", "api_key:" + ownerKey, null));
    }

    @Test
    public void powerOffAfterConfirmation() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001303", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_close_device);
        tapDialog(R.id.negativeButton);
        waitForToast(string(R.string.task_close_device_success));
        // The shutdown is queued on the server, and the server returns it on the device's next
        // report; a report holding only the serial is enough to fetch it.
        assertTrue(server.deviceReport("{\"serialNumber\":\"" + SERIAL + "\"}").contains("\"shutDown\":1"));
    }

    @Test
    public void uploadFrequencyReachesTheServerAndTheStoredTracker() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001304", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_locate_frequency_device);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.device_local_frequency_seek_bar)).setProgress(10);
        assertTrue(dialog.findViewById(R.id.device_local_frequency_sure_btn).performClick());
        waitForToast(string(R.string.set_local_frequency_success));
        // The server sends the interval to the device as a string, while the app stores it as an
        // int.
        assertTrue(server.deviceReport("{\"serialNumber\":\"" + SERIAL + "\"}").contains("\"interval\":\"600\""));
        // Both the database row and the in-memory cache must be updated; checking only one would
        // miss a stale copy.
        assertEquals(600, TrackerDao.queryTracker(1).interval);
        assertEquals(600, ObjectCache.findById(1).interval);
    }

    @Test
    public void emergencyTrackingShowsTheTrackAsItComesIn() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001305", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_emergency_tracking);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.dialog_emergency_tracking_time_seek_bar)).setProgress(3);
        assertTrue(dialog.findViewById(R.id.dialog_emergency_tracking_sure_btn).performClick());
        waitForToast(string(R.string.task_track_device_success));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("emergencyTrackingTime", 0));
        // Robolectric records the started intent but does not launch it, so the test builds the
        // tracking screen from that intent.
        ActivityController<MyLocationEmergencyTrackingActivity> controller = Robolectric.buildActivity(MyLocationEmergencyTrackingActivity.class, intent).setup();
        final MyLocationEmergencyTrackingActivity tracking = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reports are sent only after the screen says its data is ready, so its first poll
                // does not miss them.
                return tracking.dataReady;
            }
        });
        // The first report during tracking gets the emergency command back from the server.
        String commands = server.deviceReport("{\"serialNumber\":\"" + SERIAL + "\",\"status\":88,\"latitude\":39.901,\"longitude\":116.401}");
        assertTrue(commands, commands.contains("\"emergentCount\":12") && commands.contains("\"emergentInterval\":15"));
        server.deviceReport("{\"serialNumber\":\"" + SERIAL + "\",\"status\":88,\"latitude\":39.902,\"longitude\":116.402}");
        // The screen polls through delayed messages, so the main looper clock has to be moved on
        // until both reports show up as markers.
        waitWithClock(new Callable<Boolean>() {
            public Boolean call() {
                return markers(tracking) == 2;
            }
        });
        controller.pause();
    }

    @Test
    public void wearerProfileChangesReachTheServerAndShow() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001306", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_check_btn);
        ActivityController<MyLocationShoesUserInfoActivity> controller = Robolectric.buildActivity(MyLocationShoesUserInfoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final MyLocationShoesUserInfoActivity info = controller.get();
        assertEquals("Granny", text(info, R.id.device_user_info_name_text));
        assertEquals(SERIAL, text(info, R.id.device_user_info_imei_text));
        assertEquals("a1b2c3d4e5f60001", text(info, R.id.device_user_info_uuid_text));

        tap(info, R.id.device_user_info_name_layout);
        MyLocationShoesUserInfoChangeActivity change = Robolectric.buildActivity(MyLocationShoesUserInfoChangeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        type(change, R.id.personal_info_change_data_edit, "Grandma");
        tap(change, R.id.personal_info_change_sure_btn);
        waitUntilFinishing(change);
        // Robolectric does not deliver activity results by itself, so the test stops the info
        // screen, hands it result 125, then restarts and resumes it to take the same refresh path
        // as on a device.
        controller.pause().stop();
        shadowOf(info).receiveResult(new Intent(info, MyLocationShoesUserInfoChangeActivity.class), 125, new Intent());
        controller.restart().resume();
        assertEquals("Grandma", text(info, R.id.device_user_info_name_text));

        tap(info, R.id.device_user_info_sex_layout);
        // One tap on the gender row is expected to switch it to male and save it.
        waitForText(info, R.id.device_user_info_sex_text, string(R.string.male));

        tap(info, R.id.device_user_info_height_layout);
        // The wheel dialog's first content child holds the wheel at index 1 and a button row at
        // index 2; the confirm button is the second child of that row.
        ViewGroup wheelDialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((WheelVerticalView) wheelDialog.getChildAt(1)).setCurrentItem(172);
        assertTrue(((ViewGroup) wheelDialog.getChildAt(2)).getChildAt(1).performClick());
        waitForText(info, R.id.device_user_info_height_text, "172.0");

        tap(info, R.id.device_user_info_birthday_layout);
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) dateDialog.findViewById(R.id.set_cloud_shoes_user_date_picker)).getChildAt(0)).updateDate(1950, 0, 2);
        assertTrue(dateDialog.findViewById(R.id.date_picker_dialog_negativeButton).performClick());
        waitForText(info, R.id.device_user_info_birthday_text, "1950-01-02");

        // All four profile edits must have reached the server, each in its own stored format.
        JSONObject stored = tracker();
        assertEquals("Grandma", stored.getString("name"));
        assertEquals("male", stored.getString("gender"));
        assertEquals("172", stored.getString("height"));
        assertEquals("19500102", stored.getString("birthday"));

        // back to the detail: it shows the new name
        tap(info, R.id.device_user_info_back_btn);
        // The back button sets result 125; the test then passes that result to the detail by hand,
        // the same way as above.
        assertEquals(125, shadowOf(info).getResultCode());
        shadowOf(detail).receiveResult(new Intent(detail, MyLocationShoesUserInfoActivity.class), 125, new Intent());
        waitForText(detail, R.id.activity_my_shoes_detail_username, "Grandma");
    }

    @Test
    public void wearerHeadFromCameraOrGalleryIsUploadedAndTheQrCardShows() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001307", 1, MOVING);
        tap(detail, R.id.activity_my_shoes_detail_check_btn);
        ActivityController<MyLocationShoesUserInfoActivity> controller = Robolectric.buildActivity(MyLocationShoesUserInfoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final MyLocationShoesUserInfoActivity info = controller.get();
        // paused and resumed without a stop, it still opens one gallery for the choice
        controller.pause().resume();
        // The QR card dialog must come with a rendered image.
        tap(info, R.id.device_user_info_QRCode_card_layout);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qrcode_view)).getDrawable());

        tap(info, R.id.device_user_info_head_view_layout);
        tap(info, R.id.device_user_info_bottom_function_image_data);
        // The chosen gallery action starts a pick intent; nextStarted idles the looper first so
        // that posted starts are recorded.
        Intent pick = nextStarted(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The next queued start is not a second pick, so the earlier pause and resume did not open
        // the gallery twice.
        assertFalse(Intent.ACTION_PICK.equals(shadowOf(info).peekNextStartedActivityForResult().intent.getAction()));
        // A picked image URI sends the app straight on to the crop intent.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("com.android.camera.action.CROP", nextStarted(info).getAction());

        // Registers the MediaScanner provider under MediaStore's authority for the camera path to
        // use.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tap(info, R.id.device_user_info_bottom_function_camera);
        Intent capture = nextStarted(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A capture result with no data still leads on to cropping.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = nextStarted(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns a bitmap in the "data" extra, and the app uploads it as the wearer's
        // head image.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(145, 144, Bitmap.Config.ARGB_8888)));
        // Waits until the upload sets the sticker URL on the screen's userInfo; then the server
        // must hold the same URL.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return info.userInfo.stickerUrl.endsWith("/lbs/images/tracker/1_1.png");
            }
        });
        assertTrue(tracker().getString("stickerUrl").endsWith("/lbs/images/tracker/1_1.png"));
    }

    @Test
    public void guardiansAreLoadedEditedAndSaved() throws Exception {
        MyLocationShoeDetailActivity detail = openDetail("13800001308", 1, MOVING);
        // Sets guardian1 on the server before the contacts screen loads, so loading can be
        // checked.
        call("PUT", "trackers/1.json", "api_key:" + ownerKey, "{\"guardian1\":\"13900000001\"}");
        tap(detail, R.id.activity_my_shoes_detail_contacts);
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(contacts, R.id.contacts_edit_one, "13900000001");
        // The fields start read-only; the first save tap only makes them editable, and the second
        // one sends the values.
        assertFalse(contacts.guardianEditTwo.isFocusable());
        tap(contacts, R.id.contacts_save);
        assertTrue(contacts.guardianEditTwo.isFocusable());
        type(contacts, R.id.contacts_edit_one, "13900000011");
        type(contacts, R.id.contacts_edit_two, "13900000002");
        tap(contacts, R.id.contacts_save);
        waitUntilFinishing(contacts);
        JSONObject stored = tracker();
        assertEquals("13900000011", stored.getString("guardian1"));
        assertEquals("13900000002", stored.getString("guardian2"));
        // The third field was left empty, so no guardian3 is stored.
        assertFalse(stored.has("guardian3"));
    }

    @Test
    public void shareWithAFriendWhoThenSeesTheDeviceAndCanStopSeeingIt() throws Exception {
        // Registers the friend first, because the owner's friend request names that user and the
        // friend can accept only a pending request.
        register("13800001310", "secret12");
        String friendKey = apiKey("13800001310", "secret12");
        register("13800001309", "secret12");
        call("PUT", "friends.json", "api_key:" + apiKey("13800001309", "secret12"), "{\"friendUserName\":\"13800001310\",\"verifyInfo\":\"hi\"}");
        int ownerId = new JSONObject(server.user("13800001309")).getInt("userId");
        call("PUT", "friends/" + ownerId + "/accept.json", "api_key:" + friendKey, "{\"accept\":true}");

        MyLocationShoeDetailActivity detail = openDetail("13800001309", 1, MOVING);
        // the login screen's result makes Home load the friends
        home.onActivityResult(100, 102, new Intent());
        // Runs the friend-update service that Home started, synchronously, so the friend list is
        // loaded before the share screen opens.
        Robolectric.buildIntentService(UpdateFriendsIntentService.class, shadowOf(home).getNextStartedService()).create().handleIntent();
        tap(detail, R.id.activity_my_shoes_detail_share_device);
        final MyLocationShoesShareActivity share = Robolectric.buildActivity(MyLocationShoesShareActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The share screen lists exactly the one accepted friend.
        assertEquals(1, share.adapter.getCount());
        ViewGroup row = (ViewGroup) share.adapter.getView(0, null, null);
        // Clicking the row selects the friend that the confirm button then shares with.
        assertTrue(row.performClick());
        tap(share, R.id.device_share_sure_btn);
        waitForToast(string(R.string.task_share_device_success));
        assertTrue(share.isFinishing());
        // After sharing, the friend's own tracker list holds the device.
        assertEquals(1, new JSONArray(call("GET", "trackers.json", "api_key:" + friendKey, null)).length());

        // the friend sees the shared device and stops seeing it
        MyLocationShoeDetailActivity friendDetail = openDetailAs("13800001310", 88);
        assertEquals("Granny", text(friendDetail, R.id.activity_my_shoes_detail_username));
        tap(friendDetail, R.id.activity_my_shoes_detail_unbind_device);
        tapDialog(R.id.negativeButton);
        waitForToast(string(R.string.task_unbind_device_success));
        assertEquals(103, shadowOf(friendDetail).getResultCode());
        assertEquals("[]", call("GET", "trackers.json", "api_key:" + friendKey, null));
        // Unbinding as the friend drops only the friend's access; the owner still sees the device.
        assertEquals(1, new JSONArray(call("GET", "trackers.json", "api_key:" + ownerKey, null)).length());
    }

    @Test
    public void closedDeviceNoLocationYetEmptyFieldAndNoConnection() throws Exception {
        // no location yet: the detail keeps its placeholders and emergency tracking can still be asked for
        MyLocationShoeDetailActivity detail = openDetail("13800001311", 2, null);
        assertEquals("Granny", text(detail, R.id.activity_my_shoes_detail_username));
        // The address stays empty until a location arrives.
        assertEquals("", text(detail, R.id.activity_my_shoes_detail_location_address));
        tap(detail, R.id.activity_my_shoes_detail_emergency_tracking);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_emergency_tracking_sure_btn));

        // a closed device: shown as closed, emergency tracking refused
        server.deviceReport("{\"serialNumber\":\"860000000000002\",\"status\":53,\"latitude\":39.9,\"longitude\":116.4}");
        detail = openDetailAs("13800001311", 53);
        assertEquals(R.drawable.state_device_close, imageRes(detail, R.id.activity_my_shoes_move_state_image));
        assertEquals(R.drawable.batterylow, imageRes(detail, R.id.activity_my_shoes_electric_quantity_image));
        tap(detail, R.id.activity_my_shoes_detail_emergency_tracking);
        // Emergency tracking is refused with a toast while the device shows as closed.
        waitForToast(string(R.string.dialog_device_closing));

        // an empty guardian field is left out, the filled ones are kept
        tap(detail, R.id.activity_my_shoes_detail_contacts);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The first save tap only unlocks the fields.
        tap(contacts, R.id.contacts_save);
        type(contacts, R.id.contacts_edit_three, "13900000003");
        tap(contacts, R.id.contacts_save);
        waitUntilFinishing(contacts);
        assertEquals("13900000003", tracker().getString("guardian3"));
        // A blank field is left out of the stored tracker rather than sent as empty.
        assertFalse(tracker().has("guardian1"));

        // no connection
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app reports no connection and never sends the shutdown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(detail, R.id.activity_my_shoes_detail_close_device);
        tapDialog(R.id.negativeButton);
        waitForToast(string(R.string.task_no_connection));
        // No shutdown command was queued for the device.
        assertFalse(server.deviceReport("{\"serialNumber\":\"860000000000002\"}").contains("shutDown"));
    }

    /** Registers the user, binds factory device id, lets it report, logs in and opens its detail from Home's handle. */
    private MyLocationShoeDetailActivity openDetail(String user, int id, String report) throws Exception {
        // Only the first call in a test registers and binds, so later calls for another user keep
        // the same tracker and owner key.
        if (ownerKey == null) {
            register(user, "secret12");
            // For id 1 this binds SERIAL; for id 2 it binds the serial used in the closed-device
            // test.
            bindDevice(user, "secret12", "86000000000000" + id, "Granny");
            ownerKey = apiKey(user, "secret12");
            trackerId = id;
        }
        if (report != null) {
            server.deviceReport(report);
        }
        // Passes the report's status, or -1 when there is none, so openDetailAs knows what Home
        // must show first.
        return openDetailAs(user, report == null ? -1 : new JSONObject(report).getLong("status"));
    }

    /** Logs the user in and opens the device's detail from Home's handle, once Home has the device (and its status, unless -1). */
    private MyLocationShoeDetailActivity openDetailAs(final String user, final long status) throws Exception {
        logIn(user, "secret12");
        home = start(HomeActivity.class);
        // Opening before Home has cached the tracker for this user (and has the expected status)
        // would show a detail with stale or missing data.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TrackerInfo t = ObjectCache.findById(trackerId);
                LastLocation l = DeviceLastLocationDao.getLastLocation(home, trackerId);
                return t != null && user.equals(t.user) && (status == -1 || l != null && l.status == status);
            }
        });
        tap(home, R.id.sliding_handle_set_image);
        // Builds the detail from the intent that Home started when its handle was tapped.
        return Robolectric.buildActivity(MyLocationShoeDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Always reads with the owner's key, so even after sharing it returns the owner's view of the
     * tracker.
     */
    private JSONObject tracker() throws Exception {
        return new JSONObject(call("GET", "trackers/" + trackerId + ".json", "api_key:" + ownerKey, null));
    }

    private static Intent nextStarted(Activity activity) {
        // Runs pending main-looper work so that starts posted by click handlers are recorded; the
        // next call then takes the intent off the queue.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void tapDialog(int id) {
        // Acts on the most recently shown dialog and fails if the view does not handle the click.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
    }

    /**
     * Counts only markers, so other map overlays do not change the total.
     */
    private static int markers(MyLocationEmergencyTrackingActivity tracking) {
        int n = 0;
        for (Overlay o : tracking.baiduMap.getOverlays()) {
            if (o instanceof Marker) {
                n++;
            }
        }
        return n;
    }

    /** Like waitFor, but lets the app's clock run on a second at a time (for its delayed messages), over two timer ticks. */
    private static void waitWithClock(Callable<Boolean> condition) throws Exception {
        // Real-time limit of 40 seconds, separate from the simulated clock moved on below.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.call()) {
            // Moves the main looper clock one second, so the app's delayed messages fire without
            // real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // A short real sleep gives background network work time to finish between checks.
            Thread.sleep(50);
        }
    }

    /**
     * Waits for the exact text, since views are filled in after asynchronous loads.
     */
    private static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /**
     * Used after a save to wait until the screen has closed itself.
     */
    private static void waitUntilFinishing(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static String text(Activity activity, int id) {
        // Assumes the view is a TextView; any other view type makes the cast fail.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageRes(Activity activity, int id) {
        // Reads, through Robolectric's bitmap shadow, the resource id the bitmap was decoded from;
        // this needs the view to hold a BitmapDrawable.
        return shadowOf(((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap()).getCreatedFromResId();
    }
}
