/*
 * Builds each row's swipe menu with two items in a fixed order. The first is an item with only a
 * fixed background color. The second is a delete item with its own color, an icon and a width of
 * 90 dp converted through dp2px. The order matters because ShoesSwipeMenuItemClickListener acts
 * only on index 1.
 */
package com.zentania.locationmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class ShoesSwipeMenuCreator implements SwipeMenuCreator{
    private FriendsShareShoesListActivity activity;

    ShoesSwipeMenuCreator(FriendsShareShoesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Only the background is set on this first item, index 0.
        SwipeMenuItem spacerItem = new SwipeMenuItem(activity.getApplicationContext());
        spacerItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
        menu.addMenuItem(spacerItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // The width is given in pixels, so the dp value is converted for the screen density first.
        deleteItem.setWidth(FriendsShareShoesListActivity.dp2px(activity,90));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }
}
