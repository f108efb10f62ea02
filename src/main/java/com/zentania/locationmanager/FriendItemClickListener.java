/*
 * Opens the detail screen for the tapped friend and waits for a result under request code 107, the
 * same code the add button uses. The row's user_id comes from the activity's friend maps.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {

	private FriendsListActivity activity;

	FriendItemClickListener (FriendsListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, FriendsDetailInfoActivity.class);
		intent.putExtra("user_id", (Integer) ((HashMap) activity.friendMaps.get(position)).get("user_id"));
		activity.startActivityForResult(intent, 107);
	}

}
