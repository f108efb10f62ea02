/*
 * Handles the fence list header: back finishes the activity, and add opens
 * ElectronicFenceAddActivity for a result with request code 110.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

final class ElectronicFenceListClickListener implements View.OnClickListener {
	private ElectronicFenceListActivity activity;

	ElectronicFenceListClickListener(ElectronicFenceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.electronic_fence_back_btn:
			activity.finish();
			break;
		case R.id.electronic_fence_add_btn:
			// 跳转到添加界面
			Intent intent = new Intent(activity, ElectronicFenceAddActivity.class);
			intent.putExtra("tracker_id", activity.trackerId);
			// An sn of -1 is sent with the tracker id instead of an existing fence's sn.
			intent.putExtra("sn", -1);
			activity.startActivityForResult(intent, 110);
			break;

		default:
			break;
		}
	}

}
