/*
 * Drives Home's message view in Robolectric against the backend reached through call and server.
 * It checks the row texts, reading, deleting, paging, pull-to-refresh, the push service with its
 * notifications, and the no-network and logged-out cases. Gestures are built by dispatching
 * MotionEvents timed from SystemClock, and every asynchronous result is polled with waitFor,
 * mostly through rowCount. systemList must open the view before any list is read. The push checks
 * read the sentPkgs and receivePkgs counters in the "defaultAccount" preferences and the queue of
 * services the shadow application records as started.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.ddpush.OnlineService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /** Events on the backend become rows with each type's text (the oldest one too); a tap reads it, the dialog deletes it. */
    @Test
    public void systemMessagesShowEachTypeAndReadAndDeleteFromTheDialog() throws Exception {
        // Two users; the second sends the first a friend request, which becomes one of the first
        // user's messages.
        register("13800000161", "secret12");
        register("13800000162", "secret12");
        call("PUT", "friends.json", "api_key:" + apiKey("13800000162", "secret12"), "{\"friendUserName\":\"13800000161\",\"verifyInfo\":\"hi\"}");
        // Binding the device and its first report add messages of their own before the guardian
        // and shutdown changes below.
        bindDevice("13800000161", "secret12", "860000000000001", "Shoe");
        server.deviceReport("{\"serialNumber\":\"860000000000001\"}");
        String a = "api_key:" + apiKey("13800000161", "secret12");
        call("PUT", "trackers/1.json", a, "{\"guardian1\":\"13900000001\"}");
        call("PUT", "trackers/1.json", a, "{\"shutDown\":1}");
        server.deviceReport("{\"serialNumber\":\"860000000000001\"}");
        assertEquals(5, messages(a).length());
        logIn("13800000161", "secret12");
        HomeActivity home = start(HomeActivity.class);
        // Only four rows are expected though the backend holds five, because one message type is
        // skipped by the list.
        final ListView list = systemList(home, 4);
        // the guardians message (10201) is one the list skips
        assertEquals(Arrays.asList("Shoe " + string(R.string.txt_device_open_tips), "Shoe " + string(R.string.txt_device_close_tips),
                string(R.string.locator) + ": Shoe  " + string(R.string.succeedaddtrackor, ""),
                "13800000162" + string(R.string.add_you_as_friend)), rows(list));

        // Tapping the first row marks the backend's second entry as read. The poll re-fetches with
        // key(), the logged-in application's own key, until the flag flips.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return messages(key()).getJSONObject(1).getBoolean("readed");
            }
        });
        // The detail dialog shows the same text as the tapped row.
        assertEquals(rows(list).get(0), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_detail_info)).getText().toString());
        // The dialog's negative button deletes the message: the list drops from 4 to 3 and the
        // backend from 5 to 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_negativeButton).performClick();
        waitFor(rowCount(list, 3));
        assertEquals(4, messages(key()).length());
        assertEquals("30402", messages(key()).getJSONObject(1).getString("msgType"));
    }

    /** Twenty rows a page and more on a pull up; delete by swiping and several from the selection drawer; a pull down refreshes. */
    @Test
    public void pagingSwipeAndDrawerDeleteAndRefresh() throws Exception {
        register("13800000163", "secret12");
        register("13800000164", "secret12");
        String b = "api_key:" + apiKey("13800000164", "secret12");
        // Twenty-two identical requests give twenty-two messages, two more than one page holds.
        for (int i = 0; i < 22; i++) {
            call("PUT", "friends.json", b, "{\"friendUserName\":\"13800000163\"}");
        }
        logIn("13800000163", "secret12");
        HomeActivity home = start(HomeActivity.class);
        final ListView list = systemList(home, 20);
        // Scrolling to the last of the 20 rows puts the list at its end, so a pull up from the
        // bottom (dy < 0) loads the next page.
        list.setSelection(19);
        idleFor(1);
        pull((View) list.getParent(), -600);
        waitFor(rowCount(list, 22));

        // Back to the top so that child 0 is row 0, which swipe and getChildAt(0) both rely on.
        list.setSelection(0);
        idleFor(1);
        swipe(list, 0);
        // After the swipe, the row's second child is the revealed menu, and its first item deletes
        // the row: 22 becomes 21.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        menu.getChildAt(0).performClick();
        waitFor(rowCount(list, 21));
        assertEquals(21, messages(key()).length());

        // Tapping the images of two rows selects them and opens the selection drawer.
        list.getChildAt(0).findViewById(R.id.fragment_message_image).performClick();
        list.getChildAt(1).findViewById(R.id.fragment_message_image).performClick();
        idleFor(1);
        SlidingDrawer drawer = (SlidingDrawer) home.findViewById(R.id.message_fragment_slidingDrawer);
        assertTrue(drawer.isOpened());
        home.findViewById(R.id.message_delete_selector_emails_image).performClick();
        waitFor(rowCount(list, 19));
        assertEquals(19, messages(key()).length());
        idleFor(1);
        assertFalse(drawer.isOpened());

        // One more request, then a pull down refreshes the list: 19 + 1 = 20 rows.
        call("PUT", "friends.json", b, "{\"friendUserName\":\"13800000163\"}");
        pull((View) list.getParent(), 600);
        waitFor(rowCount(list, 20));
    }

    /** The friends and activity tabs hold empty lists; a pull only spins for two seconds. */
    @Test
    public void friendsAndActivityTabsAreEmptyListsThatOnlySpin() throws Exception {
        register("13800000165", "secret12");
        logIn("13800000165", "secret12");
        HomeActivity home = start(HomeActivity.class);
        // A new user has no messages, so the system list is waited on at zero rows.
        systemList(home, 0);
        for (int tab : new int[] { R.id.home_friends_message_text, R.id.home_activity_message_text }) {
            tap(home, tab);
            idleFor(1);
            // The tab tap switches the pager, so the page shown is looked up anew for each tab.
            View page = shownPage(home);
            final TextView header = (TextView) page.findViewById(R.id.pull_to_refresh_text);
            pull(page.findViewById(R.id.message_fragment_pullToRefreshView), 600);
            assertEquals(string(R.string.pull_to_refresh_refreshing_label), header.getText().toString());
            // After two seconds of idle main-looper time the header label returns to its pull
            // text.
            idleFor(2);
            assertEquals(string(R.string.pull_to_refresh_pull_label), header.getText().toString());
            assertEquals(0, ((ListView) page.findViewById(R.id.message_fragment_list)).getAdapter().getCount());
        }
        // a slow pull up, 3 px a move, shows the footer; a header pulled far and pushed back up refreshes nothing
        View view = shownPage(home).findViewById(R.id.message_fragment_pullToRefreshView);
        // Starts 10 px above the bottom and makes 200 moves of -3 px, 600 px upward in all, each
        // 10 ms apart.
        drag(view, view.getHeight() - 10, 200, -3);
        assertEquals(string(R.string.pull_to_refresh_footer_refreshing_label), ((TextView) view.findViewById(R.id.pull_to_load_text)).getText().toString());
        // Lets the footer's spin run out before the next drag.
        idleFor(2);
        // Ten moves of +100 px pull the header 1000 px down, then ten of -100 px bring the finger
        // back to y = 10 before it is lifted.
        drag(view, 10, 10, 100, -100);
        assertEquals(string(R.string.pull_to_refresh_pull_label), ((TextView) view.findViewById(R.id.pull_to_refresh_text)).getText().toString());
    }

    /** Boot, the network coming back and Home start the push service; a push shows its text, the dot, and refreshes the list. */
    @Test
    public void pushShowsNotificationDotAndRefreshesTheList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clears the started-service queue so the next entries come only from the receivers fed
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Nobody is logged in yet; a boot broadcast still queues a TICK start of OnlineService.
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent tick = startedPushService();
        assertEquals("TICK", tick.getStringExtra("CMD"));
        // logged out there is no push client to release the tick's wake lock
        Robolectric.buildService(OnlineService.class, tick).create().startCommand(0, 1);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The connectivity broadcast queues a RESET start instead.
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("RESET", startedPushService().getStringExtra("CMD"));

        register("13800000166", "secret12");
        register("13800000167", "secret12");
        logIn("13800000166", "secret12");
        HomeActivity home = start(HomeActivity.class);
        // Home has queued a service start on launch; startPush runs it until its first heartbeat
        // has been sent.
        ServiceController<OnlineService> service = startPush(home);
        // This friend request is the first push the client receives.
        call("PUT", "friends.json", "api_key:" + apiKey("13800000167", "secret12"), "{\"friendUserName\":\"13800000166\"}");
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(nm).size() == 1;
            }
        });
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(string(R.string.ddpush_title), shadowOf(n).getContentTitle().toString());
        assertEquals("13800000167" + string(R.string.add_you_as_friend), shadowOf(n).getContentText().toString());
        final View dot = home.findViewById(R.id.home_title_new_message_notification_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dot.getVisibility() == View.VISIBLE;
            }
        });
        waitFor(rowCount((ListView) home.findViewById(R.id.message_fragment_list), 1));

        // no screen of the app open: the notification opens Home
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(new ArrayList<ActivityManager.RunningTaskInfo>());
        // Clears the first notification so the wait below counts only the second push's
        // notification.
        nm.cancelAll();
        call("PUT", "friends.json", "api_key:" + apiKey("13800000167", "secret12"), "{\"friendUserName\":\"13800000166\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(nm).size() == 1;
            }
        });
        // The notification's content intent, as saved by the shadow PendingIntent, is what a tap
        // would start.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());

        // notifications switched off in Settings: the next push shows nothing
        tap(home, R.id.home_left_draw_my_set_relative);
        // Settings is built from the intent Home queued when its drawer entry was tapped.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(settings, R.id.set_message_notification_toggle_btn);
        nm.cancelAll();
        call("PUT", "friends.json", "api_key:" + apiKey("13800000167", "secret12"), "{\"friendUserName\":\"13800000166\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "3".equals(RuntimeEnvironment.getApplication().getSharedPreferences("defaultAccount", 0).getString("receivePkgs", ""));
            }
        });
        assertEquals(0, shadowOf(nm).size());
        // the push client stops with the service
        service.destroy();
        // A fourth push after the service is destroyed leaves the counter at "3" one second later.
        call("PUT", "friends.json", "api_key:" + apiKey("13800000167", "secret12"), "{\"friendUserName\":\"13800000166\"}");
        Thread.sleep(1000);
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("defaultAccount", 0).getString("receivePkgs", ""));
    }

    /** No connection: a pull toasts and the network change starts nothing; logged out (Settings): no push service and no message view. */
    @Test
    public void noConnectionAndLoggedOut() throws Exception {
        register("13800000168", "secret12");
        logIn("13800000168", "secret12");
        HomeActivity home = start(HomeActivity.class);
        ListView list = systemList(home, 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is how this test models having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull((View) list.getParent(), 600);
        waitForToast(string(R.string.task_no_connection));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connectivity broadcast starts no service while no network is active.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        shadowOf(cm).setActiveNetworkInfo(network);

        tap(home, R.id.home_left_draw_my_set_relative);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(settings, R.id.set_out_login);
        waitForToast(string(R.string.task_login_out_success));
        // The Home that Settings starts after logging out is built fresh from the queued intent.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Touching the title button logged out gives a login toast, and the message view stays
        // hidden.
        touch(home.findViewById(R.id.home_title_show_message_view_btn));
        waitForToast(string(R.string.task_please_login));
        assertFalse(home.findViewById(R.id.home_message_linearLayout).isShown());
    }

    /** Hands a system broadcast to the receivers the manifest declares for it, as the system does. */
    private static void deliver(Intent intent) throws Exception {
        // Resolves receivers through the package manager, so only manifest declarations count, and
        // fails unless there is exactly one. The receiver is made by reflection with its
        // no-argument constructor and called on the test's own thread.
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    /**
     * Advances the main looper's clock by the given seconds, running each task posted to fall due
     * within them.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Uses the key the logged-in application holds rather than one fetched from the backend, so
     * the checks see the current session's user.
     */
    private static String key() {
        return "api_key:" + ProjectApplication.getInstance().getApiKey();
    }

    /**
     * Asks for up to 50 entries with type=2, enough for the 22 messages of the paging test.
     */
    private static JSONArray messages(String auth) throws Exception {
        return new JSONArray(call("GET", "messages.json?type=2&count=50", auth, null));
    }

    /** Opens Home's message view as the user does and waits for the system list to hold count rows. */
    private static ListView systemList(HomeActivity home, int count) throws Exception {
        touch(home.findViewById(R.id.home_title_show_message_view_btn));
        ListView list = (ListView) home.findViewById(R.id.message_fragment_list);
        waitFor(rowCount(list, count));
        return list;
    }

    /**
     * The adapter is null until the list's first load, so the check returns false instead of
     * throwing.
     */
    private static Callable<Boolean> rowCount(final ListView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    /**
     * getView with a null convertView inflates a fresh row for every adapter position, including
     * rows off screen, unlike getChildAt.
     */
    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.message_info_text)).getText().toString());
        }
        return texts;
    }

    /**
     * Pager children sit side by side at multiples of the pager width, so the current page is the
     * child whose left edge is currentItem × width; item 1 at width 480 is the child at 480.
     */
    private static View shownPage(HomeActivity home) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_message_fragment_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Waits with peek so nothing is consumed, then takes the entry with get, so each call consumes
     * one start. It also asserts that the start is for OnlineService.
     */
    private static Intent startedPushService() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnlineService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the service Home started, with Home on top, until its first heartbeat has gone out. */
    private static ServiceController<OnlineService> startPush(HomeActivity home) throws Exception {
        // Sets the running-task list so that its top activity is Home before the service is
        // created.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) ProjectApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        final ServiceController<OnlineService> service = Robolectric.buildService(OnlineService.class, startedPushService()).create();
        // startCommand is repeated at each poll until sentPkgs changes from its default "0".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                service.startCommand(0, 1);
                return !"0".equals(RuntimeEnvironment.getApplication().getSharedPreferences("defaultAccount", 0).getString("sentPkgs", "0"));
            }
        });
        // Gives the client another half second after its first send before the test continues.
        Thread.sleep(500);
        return service;
    }

    /**
     * A down and an up at the same instant at (1, 1), read by the view as a tap rather than a
     * drag.
     */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A finger drawn down from the view's top (dy > 0) or up from its bottom. */
    private static void pull(View view, int dy) {
        // For dy = 600 the finger goes down at y = 10, moves through 70, 130 and on to 610 in ten
        // steps 10 ms apart, and is lifted at 610 after 110 ms.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        int y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A finger put down at y, moved by each step in turn, count moves each, and lifted. */
    private static void drag(View view, int y, int count, int... steps) {
        // Each move adds one step to y and 10 ms to the clock, so the finger's path is the running
        // sum of the steps.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step : steps) {
            for (int i = 0; i < count; i++) {
                y += step;
                t += 10;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn left across a row of the list. */
    private static void swipe(ListView list, int position) {
        // Subtracting the first visible position turns an adapter position into a child index,
        // which is only valid while that row is on screen.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        int y = row.getTop() + row.getHeight() / 2;
        // Starts 10 px from the right edge and moves 40 px left in each of ten steps, 400 px in
        // all.
        int x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 400, y, 0));
    }
}
