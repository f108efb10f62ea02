/*
 * Implements SwipeMenuListener with no members of its own and keeps no reference to the activity
 * it receives.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListener;

final class ElectronicFenceListSwipeListener implements SwipeMenuListener {

	ElectronicFenceListSwipeListener(ElectronicFenceListActivity activity) {

	}
}
