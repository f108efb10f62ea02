/*
 * Acts on the swipe menu of a friend row. Index 0, the call item that FriendsSwipeMenuCreator adds
 * first, dials the user_number of the row at that position directly with ACTION_CALL.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

final class FriendsSwipeItemClickListener implements
		SwipeMenuItemClickListener {

	private FriendsListActivity activity;

	FriendsSwipeItemClickListener (FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick (int position, int index) {
		switch (index) {
			case 0 :
				String phoneNumber = (String) ((HashMap) activity.friendMaps
						.get(position)).get("user_number");
				if (phoneNumber.length() > 0 || AppUtils.isPhoneNumber(phoneNumber)) {
					Intent callIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + phoneNumber));
					activity.startActivity(callIntent);
				}
				break;
		}
		return false;
	}

}
