package com.zentania.locationmanager;

/**
 * Implements SwipeMenuListener with no members of its own and keeps nothing.
 */
final class ShoesSwipeListener implements com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListener {
    ShoesSwipeListener(FriendsShareShoesListActivity activity) {
    }
}
