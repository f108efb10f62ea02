/*
 * Starts a share-cancel task when the second menu item, index 1, is tapped on a row. Any other
 * index does nothing, and the method returns false in every case.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

final class ShoesSwipeMenuItemClickListener implements SwipeMenuItemClickListener {
    private FriendsShareShoesListActivity activity;

    ShoesSwipeMenuItemClickListener(FriendsShareShoesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, int index) {
        switch (index) {
            case 1:
                // The tracker id is read from the swiped row itself.
                HashMap row = (HashMap) activity.shoeList.get(position);
                // The row map itself goes to the task so it can remove that same entry from
                // shoeList on success; "spot_tracker_id" must be stored as an Integer.
                new DeleteShareShoesTask(activity,activity.context,(Integer) row.get("spot_tracker_id"),activity.userIdHolder,row).execute();
                break;
        }
        return false;
    }
}
