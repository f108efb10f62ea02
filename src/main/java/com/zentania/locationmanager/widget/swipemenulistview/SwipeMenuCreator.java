package com.zentania.locationmanager.widget.swipemenulistview;

/**
 * Fills the menu of each new row.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
