package com.zentania.locationmanager.widget.swipemenulistview;

import java.util.ArrayList;

/**
 * The items of one row's menu, in the order of their indexes.
 */
public class SwipeMenu {
	final ArrayList<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
