package com.zentania.locationmanager;

import android.view.View;

/**
 * Back closes the screen, abandon closes the drawer, sure shares the chosen device with the
 * selected friends.
 */
final class ShareClickListener implements View.OnClickListener {
	private MyLocationShoesShareActivity activity;

	ShareClickListener(MyLocationShoesShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_device_back_btn:
				activity.finish();
				break;
			case R.id.device_share_abandon_btn:
				activity.closeDrawer();
				break;
			case R.id.device_share_sure_btn:
				activity.selectedIds = activity.getSelectedIds(activity.selectedItems);
				new ShareTask(activity, activity.selectedIds, activity.trackerId).execute();
				break;
		}
	}
}
