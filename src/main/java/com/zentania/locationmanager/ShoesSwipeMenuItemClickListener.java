package com.zentania.locationmanager;

import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

/**
 * Starts removing a shared shoe when the swipe item at index 1, the delete item, is tapped.
 */
final class ShoesSwipeMenuItemClickListener implements SwipeMenuItemClickListener {
    private FriendsShareShoesListActivity activity;

    ShoesSwipeMenuItemClickListener(FriendsShareShoesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, int index) {
        switch (index) {
            case 1:
                // The tracker id is read from shoeMaps and the removed row from shoeList at the
                // same position, so both lists must stay in the same order.
                new DeleteShareShoesTask(activity,activity.context,((TrackerInfo) activity.shoeMaps.get(position)).trackerId,activity.userIdHolder,(HashMap) activity.shoeList.get(position)).execute();
                break;
        }
        return false;
    }
}
