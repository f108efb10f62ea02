/*
 * Drives the lost-item screens end to end under Robolectric. Each test logs a user in and opens a
 * screen by building the activity from the intent the previous screen started. It then checks both
 * the views and the records that the base class's call helper reads back from the server. Two
 * static fields are shared across tests: notice caches the record id so the owner's notice is
 * posted at most once per class run, and scanning keeps the last scan screen's controller so a
 * test can drive its lifecycle later. Helpers stand in for platform state such as Bluetooth,
 * location, beacons in range, the media store and the accelerometer, and waitFor polls for
 * asynchronous results.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.database.UuidManagerDao;
import com.zentania.locationmanager.ibeaconservice.SearchMessageListParser;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.service.SendIBeaconService;
import com.zentania.locationmanager.widget.dialog.DateTimePickerDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LostItemsTest extends AppTestBase {
    /**
     * The uuid that openHub waits to find in UuidManagerDao; scanAsFinder puts two beacons with it
     * in range and one with another uuid.
     */
    private static final String UUID = "fda50693-a4e2-4fb1-afcf-c6eb07647825";
    /**
     * Owner of the shared notice; its records are read back with this account, using the same
     * password every helper uses.
     */
    private static final String OWNER = "13800001800";
    /** The scanning screen scanAsFinder opened. */
    private static ActivityController<SearchScanningActivity> scanning;
    /** The notice OWNER posted for beacon B0001 (major 10, minor 1), once per class. */
    private static int notice;

    @Test
    public void findTileOpensTheHubWhichLoadsTheUuidsAndOpensTheScan() throws Exception {
        // A number no other test uses, since logInNew registers it first.
        logInNew("13800001801");
        SearchHomeActivity hub = openHub();
        bluetooth(true, true);
        // With LE supported and the adapter on, the scan screen starts straight away, with no
        // enable dialog, unlike in scanNeedsBluetoothLeAndAsksToTurnBluetoothOn.
        tap(hub, R.id.search_scanning_btn);
        assertEquals(SearchScanningActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanMarksTheLostBeaconAndReportsTheSighting() throws Exception {
        // The notice must exist before scanning, or no beacon in range is lost and no marker would
        // show.
        int id = notice();
        SearchScanningActivity scan = scanAsFinder("13800001802");
        // Three beacons are in range, but only B0001 has a notice, so exactly one marker is
        // expected.
        assertEquals(1, scan.deviceLayout.getChildCount());
        Intent upload = null;
        // Keeps the last SendIBeaconService intent started; if none was started, upload stays null
        // and getStringExtra throws.
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (SendIBeaconService.class.getName().equals(started.getComponent().getClassName())) {
                upload = started;
            }
        }
        JSONArray sightings = new JSONArray(upload.getStringExtra("value"));
        // both tags of the known uuid, told apart by major and minor
        assertEquals(2, sightings.length());
        // Entry 1 is expected to be the major 10, minor 1 beacon, added second to inRange with
        // rssi -60; the foreign-uuid beacon is not counted.
        assertEquals(-60, sightings.getJSONObject(1).getInt("rssi"));
        // Runs the upload synchronously, so the sighting is on the server before the owner's
        // record is read.
        Robolectric.buildIntentService(SendIBeaconService.class, upload).handleIntent();
        // Read with OWNER's key because the record is OWNER's; finder and latitude come from this
        // finder's login and the location scanAsFinder set.
        JSONObject found = new JSONObject(call("GET", "elephant/realseRecords/" + id + ".json", "api_key:" + apiKey(OWNER, "secret12"), null));
        assertEquals("13800001802", found.getString("finder"));
        assertEquals(39.9, found.getDouble("latitude"), 1e-6);

        // the eight radar directions pair up mirrored about the center (0 and 4, 1 and 5, ...)
        int[][] at = new int[8][];
        for (int direction = 0; direction < 8; direction++) {
            // Each call adds a marker at distance 4 in one direction, and beaconView is read
            // straight after it, so it holds the marker just added.
            SearchScanningActivity.addBeaconView(scan, direction, 4, new BeaconInfo(scan, new Beacon(UUID, 10, 1, 4.0, -60, -59)));
            RelativeLayout.LayoutParams marker = (RelativeLayout.LayoutParams) scan.beaconView.getLayoutParams();
            at[direction] = new int[] { marker.leftMargin, marker.topMargin };
        }
        for (int direction = 0; direction < 4; direction++) {
            // at[0][0] serves as the center's x and at[2][1] as its y. For example, with center
            // (100, 150), direction 1 at (130, 120) requires direction 5 at (70, 180).
            assertArrayEquals(new int[] { 2 * at[0][0], 2 * at[2][1] },
                    new int[] { at[direction][0] + at[direction + 4][0], at[direction][1] + at[direction + 4][1] });
        }
        // leaving the screen ends its location requests
        scanning.pause().stop().destroy();
        // A new position that a still-active location request on the destroyed screen would pick
        // up.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(31.2);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
        // Six seconds of looper time lets any update still registered run; lastLocation staying at
        // 39.9 shows none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(39.9, scan.lastLocation.latitude, 1e-6);
        // Parsing the server record gives back the finder's longitude that scanAsFinder set.
        assertEquals(116.4, SearchMessageListParser.parseSearchMessage(found).longitude, 1e-6);
    }

    @Test
    public void ownerPublishesANoticeWithBeaconDatePhotosAndToggles() throws Exception {
        // The returned key is used for the direct server calls below.
        String key = logInNew("13800001803");
        // Registers exactly one beacon for this user, which the wait for selectedList.size() == 1
        // relies on.
        call("POST", "elephant/beacons.json", "api_key:" + key, "{\"name\":\"Keys\",\"code\":\"B0002\"}");
        SearchHomeActivity hub = openHub();
        tap(hub, R.id.search_help_layout);
        final SearchReleaseMessageActivity release = Robolectric.buildActivity(SearchReleaseMessageActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The beacon list loads asynchronously; row 0 of the choice dialog exists only after this.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return release.selectedList.size() == 1;
            }
        });
        type(release, R.id.search_release_message_title_edit, "Lost keys");
        type(release, R.id.search_release_message_feature_edit, "blue ring");
        type(release, R.id.search_release_message_lose_address_edit, "Station");
        type(release, R.id.search_release_message_connection_name_edit, "Bo");
        type(release, R.id.search_release_message_connection_link_edit, "13900000002");
        // Only the public-name toggle is clicked; the record read later shows the name but an
        // empty link.
        release.findViewById(R.id.search_release_message_public_name_btn).performClick();
        tap(release, R.id.search_release_message_choice_ibeacon_layout);
        ListView beacons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_ibeacon_list);
        beacons.performItemClick(null, 0, 0);
        tap(release, R.id.search_release_message_choice_date_layout);
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        // Captured before closing, because the test expects the screen to show the picker's preset
        // value after the negative button.
        String lost = picker.getSelectedDateTime();
        picker.findViewById(R.id.date_time_pick_dialog_negativeButton).performClick();
        // Runs the UI updates posted by the dialogs before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Keys", text(release, R.id.search_release_message_show_choice_ibeacon));
        assertEquals(lost, text(release, R.id.search_release_message_show_set_time));

        // Ticks both photos; the record is then expected to name slot two with a _2.jpg ending and
        // leave slot three empty.
        pickPhotos(release, photos(2), 0, 1);
        tap(release, R.id.search_release_message_release_btn);
        // The release screen finishing is taken as the sign that publishing succeeded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return release.isFinishing();
            }
        });
        // The new user has published only this notice, so entry 0 of the list is it.
        JSONObject mine = new JSONArray(call("GET", "elephant/lostRecords.json?num=20", "api_key:" + key, null)).getJSONObject(0);
        assertEquals("Lost keys", mine.getString("title"));
        assertEquals("blue ring", mine.getString("feature"));
        assertEquals("Station", mine.getString("lostLocation"));
        // The server keeps the lost time without dashes, so the picker's dashed value is compared
        // with its dashes removed.
        assertEquals(lost.replace("-", ""), mine.getString("lostTime"));
        assertTrue(mine.getString("photo2").endsWith("_2.jpg"));
        assertEquals("", mine.getString("photo3"));
        // Read with OWNER's key to see what a user other than the poster is shown.
        JSONObject seen = new JSONObject(call("GET", "elephant/realseRecords/" + mine.getInt("recordId") + ".json",
                "api_key:" + apiKey(OWNER, "secret12"), null));
        assertEquals("Bo", seen.getString("name"));
        assertEquals("", seen.getString("link"));
    }

    @Test
    public void noticesListNewAndMine() throws Exception {
        // Makes sure OWNER's notice exists; logging in as OWNER lets it appear on the "mine" tab
        // too.
        notice();
        logIn(OWNER, "secret12");
        SearchHomeActivity hub = openHub();
        tap(hub, R.id.search_message_btn);
        SearchMessageActivity messages = Robolectric.buildActivity(SearchMessageActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // firstRow waits for the list to fill, since notices load asynchronously.
        View fresh = firstRow((ListView) messages.findViewById(R.id.new_search_message_list));
        assertEquals("Lost bag", text(fresh, R.id.new_message_fragment_item_release_message_title));
        // The compact lost time posted by notice() is expected to be shown with dashes inserted.
        assertEquals("2026-12-15", text(fresh, R.id.new_message_fragment_item_body_lose_time));
        // Tapping the "my messages" label moves the pager to page 1.
        tap(messages, R.id.search_message_my_message_text);
        assertEquals(1, messages.viewPager.getCurrentItem());
        View mine = firstRow((ListView) messages.findViewById(R.id.my_search_message_list));
        assertEquals("City park", text(mine, R.id.my_message_fragment_item_body_lose_address));
    }

    @Test
    public void markerOpensTheNoticeAndCallsThePoster() throws Exception {
        notice();
        SearchScanningActivity scan = scanAsFinder("13800001804");
        // The only marker is B0001's, and clicking it starts the check screen for its notice.
        scan.deviceLayout.getChildAt(0).performClick();
        final SearchCheckMessageActivity check = Robolectric.buildActivity(SearchCheckMessageActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        // The check screen fills its views only after loading, so the title is awaited before the
        // other fields are read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Lost bag".equals(text(check, R.id.check_search_message_release_message_title));
            }
        });
        assertEquals("red tag", text(check, R.id.check_search_message_release_message_feature));
        assertEquals("City park", text(check, R.id.check_search_message_body_lose_address));
        // Visible because notice() posted one photo.
        assertEquals(View.VISIBLE, check.findViewById(R.id.check_search_message_lose_body_photo_one).getVisibility());
        tap(check, R.id.check_search_message_make_call_layout);
        // The call goes through a confirm dialog; its positive button starts the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_positiveButton).performClick();
        Intent call = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Dials the contact link that notice() posted.
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void shakingVibratesPlaysTheSoundsAndFindsNothing() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so getDefaultSensor in accelerate finds one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        final SearchShakeActivity shake = start(SearchShakeActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both sounds must be loaded before shaking, or the shake would run without them.
                return shake.soundMap.size() == 2;
            }
        });
        // Two samples with x jumping from 0 to 1000; the vibration assertion shows the screen
        // takes this as a shake.
        accelerate(sensors, 0);
        accelerate(sensors, 1000);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] { 500, 200, 500, 200 }, shadowOf(vibrator).getPattern());
        // After two more seconds the search ends: the no-result toast shows and vibration stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("没搜索到遗失必回家信号，获得1个积分", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(vibrator).isVibrating());
        // Both the down and up events of Back are sent; together they are expected to finish the
        // screen.
        shake.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shake.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shake.isFinishing());
    }

    @Test
    public void scanNeedsBluetoothLeAndAsksToTurnBluetoothOn() throws Exception {
        logInNew("13800001805");
        SearchHomeActivity hub = openHub();
        // No LE at all: a toast shows and no activity starts.
        bluetooth(false, false);
        tap(hub, R.id.search_scanning_btn);
        assertEquals(string(R.string.task_device_not_support_bluetooth), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        // LE present but the adapter off: the hub asks in a dialog, and its positive button
        // requests enabling for a result.
        bluetooth(true, false);
        tap(hub, R.id.search_scanning_btn);
        assertEquals(string(R.string.dialog_sure_open_bluetooth),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_detail_info)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_positiveButton).performClick();
        Intent ask = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // The adapter is switched on before RESULT_OK is delivered, so when the hub handles the
        // result Bluetooth is on and the scan screen opens.
        bluetooth(true, true);
        shadowOf(hub).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(SearchScanningActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingFailsWithoutPhotoWithMoreThanThreeWithoutDateAndWithoutConnection() throws Exception {
        logInNew("13800001806");
        SearchHomeActivity hub = openHub();
        tap(hub, R.id.search_help_layout);
        SearchReleaseMessageActivity release = Robolectric.buildActivity(SearchReleaseMessageActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // An empty form fails with the failure toast and the screen stays open.
        tap(release, R.id.search_release_message_release_btn);
        waitForToast(string(R.string.task_release_search_message_failed));
        assertFalse(release.isFinishing());

        // Four ticks exceed the limit of three, so the album stays open and pickPhotos passes no
        // result back.
        ShowImageActivity album = pickPhotos(release, photos(4), 0, 1, 2, 3);
        assertEquals("最多添加3张图片...", ShadowToast.getTextOfLatestToast());
        assertFalse(album.isFinishing());

        // One photo, but no date chosen: publishing still fails, and no dialog is left showing.
        pickPhotos(release, photos(1), 0);
        tap(release, R.id.search_release_message_release_btn);
        waitForToast(string(R.string.task_release_search_message_failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ConnectivityManager network = (ConnectivityManager) release.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, publishing fails with the no-connection toast before anything is
        // sent.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(release, R.id.search_release_message_release_btn);
        waitForToast(string(R.string.task_no_connection));
        assertFalse(release.isFinishing());
    }

    /** Registers a user, logs in through the login screen and answers the api key. */
    private static String logInNew(String user) throws Exception {
        register(user, "secret12");
        logIn(user, "secret12");
        // The key is fetched with the same password used to register and log in.
        return apiKey(user, "secret12");
    }

    /** Opens the hub from Home's function grid (the find tile) and waits for the known uuids. */
    private static SearchHomeActivity openHub() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.fragment_grid);
        // Position 2 of Home's grid is the find tile; the id argument repeats the position.
        grid.performItemClick(null, 2, 2);
        final SearchHomeActivity hub = Robolectric.buildActivity(SearchHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The hub stores the known uuids asynchronously; returning earlier could leave the
                // scan unable to match the uuid.
                return UuidManagerDao.findByUuid(hub, UUID) != null;
            }
        });
        return hub;
    }

    /**
     * Sets both conditions the hub checks before scanning: the LE system feature and whether the
     * adapter is enabled.
     */
    private static void bluetooth(boolean lowEnergy, boolean on) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, lowEnergy);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** OWNER registers beacon B0001 and posts a notice for it through the app's request, once. */
    private static int notice() throws Exception {
        // Zero means not yet posted; the field is static, so later tests in the class reuse the
        // same record id.
        if (notice == 0) {
            String key = logInNew(OWNER);
            call("POST", "elephant/beacons.json", "api_key:" + key, "{\"name\":\"Bag\",\"code\":\"B0001\"}");
            // Posted through the app's own request code; the next line expects the record to be on
            // the server already.
            ServerRequests.buildLostRecordUploadRequest(RuntimeEnvironment.getApplication(), "Lost bag", "1", "Anna", "13900000001", "red tag",
                    "20261215", "City park", true, true, photos(1));
            // With num=1 the list holds one record, and its recordId is cached.
            notice = new JSONArray(call("GET", "elephant/lostRecords.json?num=1", "api_key:" + key, null)).getJSONObject(0).getInt("recordId");
        }
        return notice;
    }

    /** A new finder at a known place scans with B0001, B0002 (no notice) and a stranger's beacon in range, until the marker shows. */
    private static SearchScanningActivity scanAsFinder(String finder) throws Exception {
        logInNew(finder);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // Set before the hub opens, so the scan screen's first fix is 39.9, 116.4.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SearchHomeActivity hub = openHub();
        bluetooth(true, true);
        tap(hub, R.id.search_scanning_btn);
        // The controller is kept in scanning so a test can later pause, stop and destroy this
        // screen.
        scanning = Robolectric.buildActivity(SearchScanningActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        final SearchScanningActivity scan = scanning.get();
        // inRange is static and outlives each test, so beacons from an earlier scan are cleared
        // first.
        BeaconManager.inRange.clear();
        // The tag with no notice, major 11, minor 2; the next is B0001, major 10, minor 1.
        BeaconManager.inRange.add(new Beacon(UUID, 11, 2, 1.0, -50, -59));
        BeaconManager.inRange.add(new Beacon(UUID, 10, 1, 2.0, -60, -59));
        BeaconManager.inRange.add(new Beacon("00000000-0000-0000-0000-000000000001", 1, 1, 3.0, -70, -59));
        // Advances 1.7 s of looper time so the scan has time to run, then polls until a marker is
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scan.deviceLayout.getChildCount() > 0;
            }
        });
        return scan;
    }

    /** Photo files on the phone, as the album lists them. */
    private static ArrayList<String> photos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        // Every call writes photo0.jpg, photo1.jpg and so on into the same folder, so later calls
        // overwrite earlier files of the same name.
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "photo" + i + ".jpg");
            // A 4 by 4 black RGB image is enough for the album to list and decode.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Picks pictures as the user does: photo button, the album's folder, the ticks, OK; answers the album screen. */
    private static ShowImageActivity pickPhotos(SearchReleaseMessageActivity release, ArrayList<String> paths, int... ticks) throws Exception {
        tap(release, R.id.add_lose_baby_view_btn);
        // The media provider is registered before the picker screen is built, so its query lists
        // these paths.
        pictures(paths);
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        final PhotoFlashActivity flash = Robolectric.buildActivity(PhotoFlashActivity.class, pick).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return flash.gridView.getAdapter() != null;
            }
        });
        // All files sit in one folder, so item 0 is that folder and opens the album.
        flash.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(flash).getNextStartedActivity();
        ShowImageActivity album = Robolectric.buildActivity(ShowImageActivity.class, open).setup().get();
        AdapterView<?> grid = (AdapterView<?>) album.findViewById(R.id.show_image_child_grid);
        for (int position : ticks) {
            ((CheckBox) grid.getAdapter().getView(position, null, (ViewGroup) grid).findViewById(R.id.child_checkbox)).setChecked(true);
        }
        tap(album, R.id.show_image_save_button);
        // Results are passed back only when the album closed: album to picker, then picker to
        // release, in the order the real stack would return them.
        if (album.isFinishing()) {
            shadowOf(flash).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            shadowOf(release).receiveResult(pick, shadowOf(flash).getResultCode(), shadowOf(flash).getResultIntent());
        }
        return album;
    }

    /** The phone's pictures, as MediaStore lists them. */
    private static void pictures(final ArrayList<String> paths) {
        // Storage is reported as mounted before the picker reads the media store.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Under the media authority, the query ignores the uri, selection and order and returns
        // one _data row per path, so every media query sees the same list.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
                for (String path : paths) {
                    cursor.addRow(new Object[] { path });
                }
                return cursor;
            }

            // The provider only answers queries; the other operations return null or 0.
            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
    }

    private static View firstRow(final ListView list) throws Exception {
        // Rows load asynchronously, so row 0 is read only once the adapter has items.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // A null convertView makes the adapter build a new row to read from.
        return list.getAdapter().getView(0, null, list);
    }

    private static void accelerate(SensorManager sensors, float x) throws Exception {
        // Advances both looper time and wall-clock time by 100 ms before each sample, so the
        // samples are spaced on whichever clock the listener reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Only x carries the value; y and z stay zero.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id was not found.
        return ((TextView) view).getText().toString();
    }
}
