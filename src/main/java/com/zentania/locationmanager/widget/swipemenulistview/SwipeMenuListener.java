package com.zentania.locationmanager.widget.swipemenulistview;

/**
 * Marks a listener of row swipes; the list view calls nothing on it.
 */
public interface SwipeMenuListener {
}
