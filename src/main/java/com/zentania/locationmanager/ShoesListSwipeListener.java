/*
 * Handles taps on a list row's swipe menu. The delete item asks for confirmation before unbinding,
 * and the method returns false for every item.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.dialog.MakeSureFinishDialogBuilder;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

final class ShoesListSwipeListener implements SwipeMenuItemClickListener {
    final MyLocationShoesListActivity activity;

    ShoesListSwipeListener(MyLocationShoesListActivity activity) {
        this.activity = activity;
    }

	public final boolean onMenuItemClick(int position, int index) {
        switch (index) {
		default:
			break;
		// Index 1 is the red delete item that ShoesListSwipeMenuCreator adds second. Index 0, the
		// grey spacer, takes the default branch and does nothing here.
		case 1:
            new MakeSureFinishDialogBuilder(this.activity.context).setTitle(this.activity.resources.getString(R.string.remind)).setMessage(this.activity.resources.getString(R.string.dialog_sure_unbind_operate)).setPositiveButton(this.activity.resources.getString(R.string.abandon), new ShoesListDeleteCancelListener(this)).setNegativeButton(this.activity.resources.getString(R.string.sure), new ShoesListDeleteConfirmListener(this, position)).create().show();
			break;
		}
		return false;
	}
}
