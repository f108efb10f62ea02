/*
 * Drives the app's bind flows end to end against the replacement backend, playing both the user's
 * taps and the results of the screens each step opens. Each test registers its own user and logs
 * in through the login screen. It starts the next activity from the intent the current one asked
 * for, and hands the finished activity's result back with receiveResult. It then checks both the
 * screens and what the backend stores. scan and pick stand in for the camera and the number
 * wheels. The server lives for the whole class, so some tests delete the bindings they made.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.ddpush.OnlineService;
import com.zentania.locationmanager.widget.spinnerwheel.WheelVerticalView;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest extends AppTestBase {

    /** Home's scan button, the shoe's card, its profile and head picture, bound; then the tag's card (the scanner once backed out of), bound to it. */
    @Test
    public void bindShoeByQrCodeThenItsTag() throws Exception {
        register("13800001201", "secret12");
        logIn("13800001201", "secret12");
        // Home is started after logIn has finished, so the login's api key is in place for Home's
        // loads.
        HomeActivity home = start(HomeActivity.class);
        tap(home, R.id.home_scan_btn);
        // The scanned card carries add_state=1, which makes Home open the shoe bind screen that
        // the next line reads.
        scan(home, "?code=a1b2c3d4e5f60001&add_state=1");
        Intent opened = shadowOf(home).getNextStartedActivity();
        final BindCloudShoesActivity bind = Robolectric.buildActivity(BindCloudShoesActivity.class, opened).setup().get();
        // This is the same number givePhone set as the phone's device id, so the bind screen shows
        // the phone's own id.
        waitForText(bind, R.id.bind_shoes_device_imei_text, "860000000000001");

        tap(bind, R.id.bind_shoes_perfect_info_btn);
        tap(bind, R.id.bind_shoes_set_date_btn);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) date.findViewById(R.id.set_cloud_shoes_user_date_picker)).getChildAt(0)).updateDate(1950, 2, 9);
        // On this dialog the negative button is the one that keeps the date, as the date text
        // checked below shows.
        date.findViewById(R.id.date_picker_dialog_negativeButton).performClick();
        pick(bind, R.id.bind_shoes_set_height_btn, 172);
        pick(bind, R.id.bind_shoes_set_weight_btn, 55);
        tap(bind, R.id.bind_shoes_set_head_view_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_image_local_data).performClick();
        // waitFor idles the main looper, so the posted work from the pickers and from the picture
        // choice runs before the gallery intent is read.
        waitForText(bind, R.id.bind_shoes_set_weight_text, "55");
        Intent gallery = shadowOf(bind).getNextStartedActivity();
        // The gallery answers with a media content uri; the screen then asks for a crop, which
        // answers with a bitmap in the data extra.
        shadowOf(bind).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(bind).getNextStartedActivity();
        shadowOf(bind).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(145, 144, Bitmap.Config.ARGB_8888)));
        assertEquals("1950-03-09", text(bind, R.id.bind_shoes_set_date_text));
        assertEquals("172", text(bind, R.id.bind_shoes_set_height_text));

        type(bind, R.id.bind_shoes_name_edit, "Grandpa");
        tap(bind, R.id.bind_shoes_release_btn);
        // The tag-binding section becomes visible only after the release call has gone through,
        // which marks the shoe as bound.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bind.findViewById(R.id.bind_shoes_bind_ibeacon_linear).getVisibility() == View.VISIBLE;
            }
        });
        // get uses the api key of the logged-in user, so this is the shoe this user just bound.
        JSONObject shoe = new JSONArray(get("trackers.json")).getJSONObject(0);
        assertEquals("Grandpa", shoe.getString("name"));
        assertEquals("172", shoe.getString("height"));
        assertEquals("55", shoe.getString("weight"));
        // The backend stores the birthday without separators, 19500309, while the screen shows
        // 1950-03-09.
        assertEquals("19500309", shoe.getString("birthday"));
        assertEquals(1, shoe.getInt("trackerStickerVer"));

        tap(bind, R.id.bind_shoes_scanning_iBeacon_code_btn);
        ShadowActivity.IntentForResult asked = shadowOf(bind).getNextStartedActivityForResult();
        CaptureActivity cancelled = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        // Backing out of the scanner gives a cancelled result, which is fed back to check that the
        // bind screen copes and can scan again.
        cancelled.onBackPressed();
        shadowOf(bind).receiveResult(asked.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        tap(bind, R.id.bind_shoes_scanning_iBeacon_code_btn);
        scan(bind, "?code=B0001&add_state=3");
        assertEquals("B0001", text(bind, R.id.bind_shoes_IBeacon_code_edit));
        tap(bind, R.id.bind_shoes_bind_ibeacon_sure_btn);
        waitFor(finished(bind));
        JSONObject tag = new JSONArray(get("elephant/beacons.json")).getJSONObject(0);
        // The tag stored on the backend points at the shoe's trackerID, which shows the tag was
        // bound to this shoe.
        assertEquals(shoe.getInt("trackerID"), tag.getInt("trackerId"));
        // Handing the bind screen's result to Home as if it had returned makes Home reload and
        // show the new shoe's name.
        shadowOf(home).receiveResult(opened, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitForText(home, R.id.home_choice_device_name, "Grandpa");
    }

    /** The scanner's manual choice, serial number and phone; Home shows "binding" until the device answers and the push says it was added. */
    @Test
    public void bindBySerialNumberShowsBindingUntilThePush() throws Exception {
        register("13800001202", "secret12");
        logIn("13800001202", "secret12");
        final HomeActivity home = start(HomeActivity.class);
        // Home asked for the push service, but Robolectric does not run started services. So the
        // test builds the service from that intent and delivers one start command.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(OnlineService.class, service).create().startCommand(0, 1);
        tap(home, R.id.home_scan_btn);
        // A null text makes scan press the manual-input choice, so Home opens ManualInputActivity.
        scan(home, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        ManualInputActivity manual = Robolectric.buildActivity(ManualInputActivity.class, opened).setup().get();
        type(manual, R.id.et_bind_zentania_nickname, "Grandma");
        type(manual, R.id.et_bind_zentania_phone_number, "13900000002");
        type(manual, R.id.et_bind_zentania_bind_number, "860000000000002");
        tap(manual, R.id.bind_zentania_yes);
        waitFor(finished(manual));
        shadowOf(home).receiveResult(opened, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        waitForText(home, R.id.home_choice_device_name, "Grandma");
        // Until the device answers, Home's avatar is built from the binding drawable.
        assertEquals(R.drawable.binding, avatar(home));
        JSONObject shoe = new JSONArray(get("trackers.json")).getJSONObject(0);
        assertEquals("13900000002", shoe.getString("phoneNumber"));
        // The backend gets a report from the device's serial number, and the push about it reaches
        // Home through the started service. Home then swaps the avatar.
        server.deviceReport("{\"serialNumber\":\"860000000000002\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return avatar(home) == R.drawable.watermelon_avatar;
            }
        });
        assertTrue(ProjectApplication.enabled);
    }

    /** A device added by name and uuid from its function tile; Home then lists it. */
    @Test
    public void addDeviceByNameAndUuidFromItsTile() throws Exception {
        register("13800001206", "secret12");
        logIn("13800001206", "secret12");
        HomeActivity home = start(HomeActivity.class);
        // Idling lets the pager create its fragments, so the second page's view exists before its
        // grid is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.zentania.locationmanager.fragment.SlidingFragment page = (com.zentania.locationmanager.fragment.SlidingFragment)
                ((android.support.v4.app.FragmentStatePagerAdapter) ((android.support.v4.view.ViewPager) home.findViewById(R.id.sliding_vPager))
                        .getAdapter()).getItem(1);
        ((GridView) page.getView().findViewById(R.id.fragment_grid)).performItemClick(null, 0, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, opened).setup().get();
        tap(add, R.id.add_device_bind_button);
        // A first tap with both fields empty is refused for the missing name, before the uuid is
        // checked.
        assertEquals(string(R.string.edit_nickname), ShadowToast.getTextOfLatestToast());

        type(add, R.id.add_device_name, "Kid");
        tap(add, R.id.add_device_bind_button);
        assertEquals(string(R.string.task_enter_uuid_failed), ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_device_uuid, "a1b2c3d4e5f60003");
        tap(add, R.id.add_device_bind_button);
        waitFor(finished(add));
        // The add screen finishes with result code 104, which is handed to Home unchanged below.
        assertEquals(104, shadowOf(add).getResultCode());
        JSONArray mine = new JSONArray(call("GET", "trackers.json", "api_key:" + apiKey("13800001206", "secret12"), null));
        assertEquals("Kid", mine.getJSONObject(0).getString("name"));
        shadowOf(home).receiveResult(opened, 104, shadowOf(add).getResultIntent());
        waitForText(home, R.id.home_choice_device_name, "Kid");

        // The same name and uuid a second time are refused by the backend as already added.
        DeviceAddActivity again = Robolectric.buildActivity(DeviceAddActivity.class, opened).setup().get();
        type(again, R.id.add_device_name, "Kid");
        type(again, R.id.add_device_uuid, "a1b2c3d4e5f60003");
        tap(again, R.id.add_device_bind_button);
        waitForToast(string(R.string.task_have_been_add_device));
        // Unbinding leaves the device free for the other tests, which share this server and bind
        // the same device.
        call("DELETE", "trackers/" + mine.getJSONObject(0).getInt("trackerID") + ".json", "api_key:" + apiKey("13800001206", "secret12"), null);
    }

    /** My shoes from the function grid: the bound shoe, its detail, add, swipe to unbind after confirming. */
    @Test
    public void myShoesListOpensAddsAndUnbinds() throws Exception {
        register("13800001203", "secret12");
        // The device is bound on the backend before login, so Home's first device-list load
        // already contains it.
        bindDevice("13800001203", "secret12", "860000000000003", "Aunt");
        logIn("13800001203", "secret12");
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, R.id.home_choice_device_name, "Aunt");
        GridView grid = (GridView) home.findViewById(R.id.fragment_grid);
        // Grid position 0 on Home's function page opens the My shoes list.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        final MyLocationShoesListActivity list = Robolectric.buildActivity(MyLocationShoesListActivity.class, opened).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.activity_my_shoes_swipe_list);
        // populateItems lays out the list rows, so getChildAt(0) has a view to read.
        shadowOf(rows).populateItems();
        assertEquals("Aunt", ((TextView) rows.getChildAt(0).findViewById(R.id.adapter_my_shoes_item_name)).getText().toString());

        shadowOf(rows).performItemClick(0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MyLocationShoeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the shoe's tracker id, which the backend gave as 3 for this
        // device.
        assertEquals(3, detail.getIntExtra("intent_trackerid", 0));
        tap(list, R.id.my_shoes_add_btn);
        scan(list, "?code=a1b2c3d4e5f60002&add_state=1");
        // The list's add button scans a shoe card and passes its uuid on to the screen it opens.
        assertEquals("a1b2c3d4e5f60002", shadowOf(list).getNextStartedActivity().getStringExtra("uuid"));

        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        // Here the negative button confirms the unbind, as the success toast and the empty backend
        // list show.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        waitForToast(string(R.string.task_unbind_device_success));
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals("[]", get("trackers.json"));
        tap(list, R.id.my_shoes_back_btn);
        // Backing out of the list gives result code 105.
        assertEquals(105, shadowOf(list).getResultCode());
    }

    /** Error paths: a card that is not a shoe's (scanned from the device dialog's add tile), an unknown uuid, a shoe bound by another user, an empty name, no connection. */
    @Test
    public void bindErrorsAreTold() throws Exception {
        register("13800001205", "secret12");
        bindDevice("13800001205", "secret12", "860000000000003", "Theirs");
        register("13800001204", "secret12");
        logIn("13800001204", "secret12");
        final HomeActivity home = start(HomeActivity.class);
        // Waiting for Home's own device-list load keeps it from landing in the middle of the steps
        // below.
        waitForDeviceList(home);
        tap(home, R.id.sliding_handle_choice_equipment_image);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_choice_device_grid)).performItemClick(null, 0, 0);
        // add_state=2 does not mark a shoe card, so scanning it only shows the failure toast and
        // opens nothing.
        scan(home, "?code=13800001205&add_state=2");
        assertEquals(string(R.string.discern_QRCode_failed), ShadowToast.getTextOfLatestToast());

        tap(home, R.id.home_scan_btn);
        scan(home, "?code=ffff00000000ffff&add_state=1");
        BindCloudShoesActivity unknown = Robolectric.buildActivity(BindCloudShoesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // An unknown uuid still opens the bind screen; the failed lookup is reported only by a
        // toast.
        waitForToast(string(R.string.find_device_info_by_uuid_failed));
        // Releasing with an empty name on that screen is refused for the missing name.
        tap(unknown, R.id.bind_shoes_release_btn);
        assertEquals(string(R.string.edit_nickname), ShadowToast.getTextOfLatestToast());

        tap(home, R.id.home_scan_btn);
        scan(home, "?code=a1b2c3d4e5f60003&add_state=1");
        Intent opened = shadowOf(home).getNextStartedActivity();
        BindCloudShoesActivity taken = Robolectric.buildActivity(BindCloudShoesActivity.class, opened).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog that shows the shoe is taken appears only after the lookup returns,
                // so the test waits for its button.
                return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_negativeButton) != null;
            }
        });
        // While the shoe belongs to another user, the release button has no listener, so nothing
        // can be submitted.
        assertFalse(taken.findViewById(R.id.bind_shoes_release_btn).hasOnClickListeners());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_negativeButton).performClick();
        shadowOf(home).receiveResult(opened, shadowOf(taken).getResultCode(), null);
        // Dismissing the dialog and returning the result to Home makes Home start the scanner
        // again.
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ManualInputActivity manual = start(ManualInputActivity.class);
        type(manual, R.id.et_bind_zentania_nickname, "Mine");
        type(manual, R.id.et_bind_zentania_bind_number, "860000000000003");
        tap(manual, R.id.bind_zentania_yes);
        // Binding by the serial number of a device another user holds is refused with the
        // already-added toast.
        waitForToast(string(R.string.task_have_been_add_device));

        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the still-open bind screen refuses release with the
        // no-connection toast.
        shadowOf(net).setActiveNetworkInfo(null);
        type(unknown, R.id.bind_shoes_name_edit, "Mine");
        tap(unknown, R.id.bind_shoes_release_btn);
        waitForToast(string(R.string.task_no_connection));
        // The other user's binding is removed, leaving the device free for the other tests on this
        // server.
        call("DELETE", "trackers/3.json", "api_key:" + apiKey("13800001205", "secret12"), null);
    }

    /** The camera stand-in that caller started reads text (null: the user picks manual input); the result goes back to caller. */
    private static void scan(Activity caller, String text) {
        // The scan helper only works after the caller has asked for a result, which this reads.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        layout.getChildAt(text == null ? 2 : 1).performClick();
        // Both the result code and the result intent of the scanner go back to the caller, just as
        // a real return would deliver them.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Opens a number wheel with its button, turns it to value and confirms. */
    private static void pick(Activity activity, int button, int value) {
        tap(activity, button);
        // The wheel dialog's layout holds the wheel at child 1 and a button row at child 2; the
        // row's child 1 confirms.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((WheelVerticalView) layout.getChildAt(1)).setCurrentItem(value);
        ((ViewGroup) layout.getChildAt(2)).getChildAt(1).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The condition re-reads the view on every round, so text set by posted work is seen once the
     * looper has run it.
     */
    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /**
     * isFinishing turns true as soon as the screen calls finish, which it does after it has set
     * its result.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static int avatar(HomeActivity home) {
        // Robolectric records the resource id each drawable was built from, so the avatar is
        // compared by resource and not by pixels.
        return shadowOf(((ImageView) home.findViewById(R.id.sliding_handle_choice_equipment_image)).getDrawable()).getCreatedFromResId();
    }

    /** What the backend holds for the logged-in user. */
    private static String get(String path) throws Exception {
        // The api key is read from the app's own state, so the backend is queried as whoever the
        // app has logged in.
        return call("GET", path, "api_key:" + ProjectApplication.getInstance().getApiKey(), null);
    }
}
