/*
 * Finds the avatar and the two text views of one friend row once, then stores itself as the view's
 * tag; the adapter reads that tag back when rows are recycled.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {

	ImageView	avatar;
	TextView	nameView;
	TextView	usernameView;

	public FriendViewHolder (FriendsListAdapter friendAdapter, View view) {
		avatar = (ImageView) view.findViewById(R.id.adapter_friends_item_image);
		nameView = (TextView) view.findViewById(R.id.adapter_friends_item_name);
		usernameView = (TextView) view.findViewById(R.id.adapter_friends_item_username);

		view.setTag(this);
	}

}
