/*
 * Robolectric tests for the friends feature, run against the test server that AppTestBase talks
 * to. Some steps act as another user's phone through direct REST calls, while others drive the
 * app's screens the way a user would. The helpers chain the screens by hand: a tap records the
 * next started intent, the test builds that activity from it, and results are passed back with
 * receiveResult. Server users are keyed by phone number and share one password, and the key and
 * userId helpers ask the server again on every use. Asynchronous work is awaited by polling
 * adapter counts, toasts or server answers.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.AppUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.client.android.CaptureActivity;
import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.NotificationMessage;
import com.zentania.locationmanager.service.UpdateFriendsIntentService;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AppTestBase {
    /**
     * Every test user registers with this password, and key and userId depend on it.
     */
    private static final String PW = "secret12";

    @Test
    public void friendListIsLoadedStoredRefreshedAndCallsAFriend() throws Exception {
        register("13800001501", PW);
        register("13800001502", PW);
        befriend("13800001501", "13800001502");
        logIn("13800001501", PW);
        FriendsListActivity list = openFriendList();
        // Waiting for exactly one row ensures the friend was fetched from the server before the
        // checks run.
        ListView rows = waitForRows(list, R.id.activity_friends_swipe_list, 1);
        assertEquals("13800001502", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.adapter_friends_item_name)).getText());
        // The fetched friend is also stored in the local FriendDao database.
        assertEquals(1, FriendDao.queryAll(list).size());
        // Item 0 of the swipe menu is the call action; before the refresh it starts no activity.
        swipeTap(rows, 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        // The friend changes the phone number on the server from their own account. The refresh
        // must copy the new number into the local database, and the call item must then dial it.
        call("PUT", "users/current.json", key("13800001502"), "{\"phoneNumber\":\"13900000002\"}");
        // Old toasts are cleared so only a toast raised by the pull-down can end the wait.
        ShadowToast.reset();
        pullDown(list.findViewById(R.id.activity_friends_pullToRefreshView));
        waitForToast(string(R.string.task_get_friends_info_success));
        assertEquals("13900000002", new FriendDao().findByUserId(userId("13800001502")).phoneNumber);
        swipeTap(rows, 0, 0);
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void scanningAFriendsCardSendsTheRequestWithTheVerificationText() throws Exception {
        register("13800001511", PW);
        register("13800001512", PW);
        logIn("13800001511", PW);
        FriendsListActivity list = openFriendList();
        addByCard(list, "13800001512", "It is me, Ann");
        waitForToast(string(R.string.task_add_friend_success));
        // The first of the scanned user's type-2 messages must be the request, with type 40101,
        // the sender's number and the typed text.
        JSONObject request = new JSONArray(call("GET", "messages.json?type=2&count=20", key("13800001512"), null)).getJSONObject(0);
        assertEquals("40101", request.getString("msgType"));
        assertEquals("13800001511", request.getString("userName"));
        assertEquals("It is me, Ann", request.getString("verifyInfo"));
    }

    @Test
    public void friendDetailShowsTheFriendAndDeletesIt() throws Exception {
        register("13800001521", PW);
        register("13800001522", PW);
        befriend("13800001521", "13800001522");
        call("PUT", "users/current.json", key("13800001522"), "{\"email\":\"bob@example.com\"}");
        logIn("13800001521", PW);
        FriendsListActivity list = openFriendList();
        FriendsDetailInfoActivity detail = openDetail(list);
        assertEquals("13800001522", text(detail, R.id.friends_detail_name));
        assertEquals("bob@example.com", text(detail, R.id.friends_email));

        // Deleting shows a success toast, finishes the detail screen and removes the friendship on
        // the server for the other user too.
        tap(detail, R.id.friends_detail_delete_btn);
        waitForToast(string(R.string.task_delete_friend_success));
        assertTrue(detail.isFinishing());
        assertEquals("[]", call("GET", "friends.json", key("13800001522"), null));
        // openDetail only peeked at the detail intent, so it is still queued here. Taking it
        // routes the detail screen's result back to the list, which then reloads to zero rows.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitForRows(list, R.id.activity_friends_swipe_list, 0);
    }

    @Test
    public void sharedDevicesOfAFriendAreListedAndTakenBackOneByOne() throws Exception {
        register("13800001531", PW);
        register("13800001532", PW);
        befriend("13800001531", "13800001532");
        bindDevice("13800001531", PW, "860000000000001", "Granny");
        bindDevice("13800001531", PW, "860000000000002", "Grandpa");
        // Both of the owner's trackers are shared with the friend through direct server calls, one
        // share request per tracker ID.
        JSONArray trackers = new JSONArray(call("GET", "trackers.json", key("13800001531"), null));
        for (int i = 0; i < 2; i++) {
            call("PUT", "trackers/" + trackers.getJSONObject(i).getInt("trackerID") + "/share.json", key("13800001531"), "{\"userIds\":[" + userId("13800001532") + "]}");
        }
        logIn("13800001531", PW);
        FriendsDetailInfoActivity detail = openDetail(openFriendList());
        // The share-list screen is built from the intent the button recorded, as the app's own
        // navigation would start it.
        tap(detail, R.id.friends_detail_check_share_shoes_btn);
        FriendsShareShoesListActivity shared = Robolectric.buildActivity(FriendsShareShoesListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView rows = waitForRows(shared, R.id.friend_share_shoes_list, 2);
        // Row 0 holds the device that was bound second, so the list does not follow binding order.
        assertEquals("Grandpa", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.adapter_my_shoes_item_name)).getText());

        // Item 1 of each row's swipe menu takes the share back. Each tap removes one row, and
        // after both taps the friend's tracker list on the server is empty.
        swipeTap(rows, 0, 1);
        waitForRows(shared, R.id.friend_share_shoes_list, 1);
        swipeTap(rows, 0, 1);
        waitForRows(shared, R.id.friend_share_shoes_list, 0);
        assertEquals("[]", call("GET", "friends/" + userId("13800001532") + "/trackers.json", key("13800001531"), null));
    }

    @Test
    public void friendRequestsAreAcceptedOrRejectedFromTheSystemMessages() throws Exception {
        register("13800001541", PW);
        register("13800001542", PW);
        register("13800001543", PW);
        call("PUT", "friends.json", key("13800001542"), "{\"friendUserName\":\"13800001541\",\"verifyInfo\":\"Bob here\"}");
        call("PUT", "friends.json", key("13800001543"), "{\"friendUserName\":\"13800001541\",\"verifyInfo\":\"Cid here\"}");
        logIn("13800001541", PW);
        HomeActivity home = start(HomeActivity.class);
        ListView messages = waitForRows(home, R.id.message_fragment_list, 2);
        // newest first: Cid's request, then Bob's
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Row 1 is the older request and gets accepted; the wait polls the owner's friend list
        // until the accepted user's number appears.
        answerRequest(messages, 1, R.id.dialog_message_positiveButton);
        waitForServer("friends.json", "13800001541", "13800001542");
        assertEquals(UpdateFriendsIntentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Rejecting the newer request leaves a message of type 40102 in the rejected user's
        // messages.
        answerRequest(messages, 0, R.id.dialog_message_negativeButton);
        waitForServer("messages.json", "13800001543", "40102");

        // Each requester's newest message is rendered with the app's own NotificationMessage, so
        // the check covers the wording each side's app would show.
        assertEquals("13800001541" + string(R.string.accept_you_as_friend), answerSeenBy("13800001542"));
        assertEquals("13800001541" + string(R.string.reject_you_as_friend), answerSeenBy("13800001543"));
        // A rejected request creates no friendship.
        assertEquals("[]", call("GET", "friends.json", key("13800001543"), null));
    }

    @Test
    public void addingFailsForAFriendAnUnknownUserAndWithoutConnection() throws Exception {
        register("13800001551", PW);
        register("13800001552", PW);
        befriend("13800001551", "13800001552");
        logIn("13800001551", PW);
        FriendsListActivity list = openFriendList();
        waitForRows(list, R.id.activity_friends_swipe_list, 1);
        // Three failure paths share the add flow: a user who is already a friend, a number the
        // server does not know, and no active network.
        addByCard(list, "13800001552", "again");
        waitForToast(string(R.string.task_is_friend));
        addByCard(list, "13800009999", "who?");
        waitForToast(string(R.string.task_add_friend_fail));

        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app reports no connection. Both the add and the pull-down
        // refresh fail, and the stored list keeps its one friend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        addByCard(list, "13800001553", "offline");
        waitForToast(string(R.string.task_no_connection));
        ShadowToast.reset();
        pullDown(list.findViewById(R.id.activity_friends_pullToRefreshView));
        waitForToast(string(R.string.task_no_connection));
        assertEquals(1, FriendDao.queryAll(list).size());
    }

    private static String key(String user) throws Exception {
        // Builds the credential string that call takes for API-key auth, asking apiKey anew on
        // every use.
        return "api_key:" + apiKey(user, PW);
    }

    private static int userId(String user) throws Exception {
        // Logs in with user:password credentials and reads the numeric userId from the login
        // answer; the accept and share URLs need it.
        return new JSONObject(call("GET", "login.json?deviceToken=x", user + ":" + PW, null)).getInt("userId");
    }

    /** b asks a for friendship from b's phone, and a accepts it from a's phone. */
    private static void befriend(String a, String b) throws Exception {
        // An empty verification text is sent. The accept URL names the requester by user ID and
        // goes out with the accepting user's key.
        call("PUT", "friends.json", key(b), "{\"friendUserName\":\"" + a + "\",\"verifyInfo\":\"\"}");
        call("PUT", "friends/" + userId(b) + "/accept.json", key(a), "{\"accept\":true}");
    }

    /** The text the user's own app shows for the newest system message on the server. */
    private static String answerSeenBy(String user) throws Exception {
        // Only the first element of the message array is used, passed to buildMessage as raw JSON
        // text.
        String message = new JSONArray(call("GET", "messages.json", key(user), null)).getString(0);
        return new NotificationMessage().buildMessage(RuntimeEnvironment.getApplication(), message);
    }

    /** Opens Home and taps its friends tile, as the user does. */
    private static FriendsListActivity openFriendList() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.fragment_grid);
        // Tile 1 of the function grid is the friends entry. The click records an intent rather
        // than starting an activity, so the list is built from that intent.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FriendsListActivity.class, intent).setup().get();
    }

    /** Waits for the list's first friend and taps the row. */
    private static FriendsDetailInfoActivity openDetail(FriendsListActivity list) throws Exception {
        ListView rows = waitForRows(list, R.id.activity_friends_swipe_list, 1);
        rows.performItemClick(null, 0, 0);
        // peekNextStartedActivity leaves the intent queued, which
        // friendDetailShowsTheFriendAndDeletesIt needs for its receiveResult.
        return Robolectric.buildActivity(FriendsDetailInfoActivity.class, shadowOf(list).peekNextStartedActivity()).setup().get();
    }

    /** Add: scan the user's card in the camera screen, then type the verification text in the dialog. */
    private static void addByCard(FriendsListActivity list, String user, String verification) throws Exception {
        tap(list, R.id.friends_add_btn);
        Intent scan = shadowOf(list).getNextStartedActivity();
        // The first child of the scan screen is used as the text the scanner would read, and its
        // second child as the control that returns that text as the scan result.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) screen.getChildAt(0)).setText(cardText(user));
        screen.getChildAt(1).performClick();
        // The result is passed back to the list by hand, and the list then opens the verification
        // dialog. Its negative button is the one that sends the request, as the success test
        // shows.
        shadowOf(list).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_choice_message)).setText(verification);
        dialog.findViewById(R.id.edit_choice_negativeButton).performClick();
    }

    /** What the camera reads off the user's QR card. */
    private static String cardText(String user) throws Exception {
        // Reading the pixels assumes the card bitmap is at least 400 by 400. ZXing's QRCodeReader
        // then returns the exact string a camera would scan, so the test never needs the card's
        // format.
        Bitmap card = AppUtils.createQrCode(user, "1");
        int[] pixels = new int[400 * 400];
        card.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, pixels)))).getText();
    }

    /** Taps a friend request in the system messages and one of the dialog's buttons. */
    private static void answerRequest(ListView messages, int row, int button) {
        // Opening a message row shows a dialog, and the given button id picks accept or reject.
        messages.performItemClick(null, row, row);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static ListView waitForRows(Activity activity, int id, final int count) throws Exception {
        final ListView rows = (ListView) activity.findViewById(id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count must match exactly, so waiting for 0 works after rows are removed; a
                // null adapter means the list is not filled yet.
                return rows.getAdapter() != null && rows.getAdapter().getCount() == count;
            }
        });
        return rows;
    }

    /** Waits until what the server answers the user for path holds text. */
    private static void waitForServer(final String path, final String user, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Each poll asks for a fresh key and repeats the GET; the text only has to appear
                // somewhere in the answer.
                return FriendsTest.call("GET", path, key(user), null).contains(text);
            }
        });
    }

    /** Taps the swipe menu item of the row, as a swipe and a tap do. */
    private static void swipeTap(ListView list, int row, int item) {
        // Each row the adapter builds is a layout whose second child holds the swipe menu items.
        // The tap goes to a newly built row view, not the one on screen, and performClick must
        // report a listener.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(1);
        assertTrue(menu.getChildAt(item).performClick());
    }

    /** A finger pulling the view's content down and letting go. */
    private static void pullDown(View view) {
        // All four events use one timestamp and x 100: down at y 100, moves to 400 and 700, then
        // up at 700, a drag of 600 pixels.
        long t = SystemClock.uptimeMillis();
        int[] ys = { 100, 400, 700, 700 };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
