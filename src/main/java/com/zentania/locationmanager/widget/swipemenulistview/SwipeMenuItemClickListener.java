package com.zentania.locationmanager.widget.swipemenulistview;

/**
 * Gets the row position and the index of the tapped menu item. Returning false closes the menu.
 */
public interface SwipeMenuItemClickListener {
	boolean onMenuItemClick(int position, int index);
}
