/*
 * Robolectric tests for the function toggle screen and the shop screens. Each test builds its
 * activity directly and drives it by clicking its views. The toggle test checks that a function's
 * on state lives in the ProjectApplication singleton, so a second DiscoveryActivity opens with the
 * tile already full. The share-panel test first needs a registered, logged-in user with a bound
 * device, which the AppTestBase helpers set up.
 */
package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.circularprogressbutton.CircularProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryAndShopTest extends AppTestBase {

    /**
     * Each call builds a fresh activity through its whole lifecycle, so two calls give two
     * separate screens that share only application state.
     */
    private static DiscoveryActivity openDiscovery() {
        // The function grid opens a tile's screen with flag "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryActivity.class).putExtra("flag", "1");
        return Robolectric.buildActivity(DiscoveryActivity.class, intent).setup().get();
    }

    /**
     * Position indexes the grid's current child views, so it reaches only tiles that are laid out;
     * each tile holds its own CircularProgressButton.
     */
    private static CircularProgressButton toggle(DiscoveryActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.activity_discovery_grid);
        return (CircularProgressButton) grid.getChildAt(position).findViewById(R.id.circularButton);
    }

    @Test
    public void discoveryTogglesAFunctionAndKeepsIt() {
        DiscoveryActivity activity = openDiscovery();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_discovery_back_btn).getVisibility());
        // Progress 0 is the off look and 100 the on look; the click flips the application flag at
        // once, with no looper idling needed.
        assertEquals(0, toggle(activity, 3).getProgress());
        toggle(activity, 3).performClick();
        assertTrue(ProjectApplication.getInstance().isCateFunction());

        // A new screen reads the flag back, so the tile opens full; clicking it again clears the
        // flag and empties the button.
        DiscoveryActivity again = openDiscovery();
        assertEquals(100, toggle(again, 3).getProgress());
        toggle(again, 3).performClick();
        assertFalse(ProjectApplication.getInstance().isCateFunction());
        assertEquals(0, toggle(again, 3).getProgress());
    }

    @Test
    public void buyNowShowsTheShoesAndCountsTheQuantity() {
        BuyNowActivity activity = Robolectric.buildActivity(BuyNowActivity.class).setup().get();
        ViewGroup flow = (ViewGroup) activity.findViewById(R.id.buy_now_fancyCoverFlow);
        assertEquals(6, ((android.widget.AdapterView<?>) flow).getAdapter().getCount());
        assertEquals(5, ((GridView) activity.findViewById(R.id.buy_now_shoes_color_grid)).getAdapter().getCount());
        TextView quantity = (TextView) activity.findViewById(R.id.view_quantity_number);
        // Two adds reach 3 and three reductions end at 1, so the count stops at 1 instead of going
        // down to 0.
        activity.findViewById(R.id.view_quantity_add).performClick();
        activity.findViewById(R.id.view_quantity_add).performClick();
        assertEquals("3", quantity.getText().toString());
        activity.findViewById(R.id.view_quantity_reduce).performClick();
        activity.findViewById(R.id.view_quantity_reduce).performClick();
        activity.findViewById(R.id.view_quantity_reduce).performClick();
        assertEquals("1", quantity.getText().toString());
        activity.findViewById(R.id.buy_now_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopPageBackLeavesWhenThereIsNoHistory() {
        BuyNowListActivity activity = Robolectric.buildActivity(BuyNowListActivity.class).setup().get();
        // The back key goes straight to onKeyDown on a page that was just opened, and it must
        // finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharePanelOpensAndItsBackClosesIt() throws Exception {
        register("13800000019", "secret12");
        bindDevice("13800000019", "secret12", "860000000000001", "Tom");
        logIn("13800000019", "secret12");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.sliding_handle_share_image).performClick();
        // The share image opens a dialog rather than an activity, so the panel is fetched as
        // Robolectric's latest dialog.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ViewGroup content = (ViewGroup) panel.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // The second child of the panel layout is the abandon button; clicking it must hide the
        // dialog.
        assertEquals(home.getString(R.string.abandon), ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(1).performClick();
        assertFalse(panel.isShowing());
    }
}
