/*
 * Handles the friend detail screen's buttons. Back closes the screen and delete starts a
 * DeleteFriendTask for the shown user id. The share button opens that user's shared shoes list,
 * passing the id under user_id.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

final class FriendsDetailClickListener implements View.OnClickListener {

	private FriendsDetailInfoActivity	activity;

	FriendsDetailClickListener (FriendsDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.friends_detail_back_btn :
				activity.finish();
				break;
			case R.id.friends_detail_delete_btn :
				DeleteFriendTask deleteTask = new DeleteFriendTask(activity, activity, activity.userId);
				deleteTask.execute();
				break;
			case R.id.friends_detail_check_share_shoes_btn :
				Intent intent = new Intent(activity.context, FriendsShareShoesListActivity.class);
				intent.putExtra("user_id", activity.userId);
				activity.startActivity(intent);
				break;
		}
	}
}
