/*
 * A SwipeMenuListener that declares no methods and holds no fields.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListener;

final class ShoesListSwipeItemListener implements SwipeMenuListener {
    ShoesListSwipeItemListener(MyLocationShoesListActivity activity) {
    }
}
