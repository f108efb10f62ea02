/*
 * Builds the same two-item swipe menu for each list row. The order matters because
 * ShoesListSwipeListener reacts only to index 1.
 */
package com.zentania.locationmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class ShoesListSwipeMenuCreator implements SwipeMenuCreator {
    private MyLocationShoesListActivity activity;

    ShoesListSwipeMenuCreator(MyLocationShoesListActivity activity) {
        this.activity = activity;
    }

    public final void create(SwipeMenu menu) {
        // Item 0 is a grey block with no icon and no width set here.
        SwipeMenuItem spacerItem = new SwipeMenuItem(this.activity.getApplicationContext());
        spacerItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        menu.addMenuItem(spacerItem);
        
        // Item 1 is the red delete button, and it must stay second to match the swipe listener's
        // index check.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // dp2px converts 90 into the width that is set.
        deleteItem.setWidth(this.activity.dp2px(90));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }
}
