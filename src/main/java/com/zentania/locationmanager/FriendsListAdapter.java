/*
 * Adapts the list of friend HashMaps to rows showing name, nickname and avatar. Each row is
 * inflated once, then recycled with a FriendViewHolder kept in the view tag.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendsListAdapter extends BaseAdapter {

	private ArrayList						friends;

	private FriendsListActivity						activity;

	public FriendsListAdapter (FriendsListActivity friendsListActivity, Context mContext, ArrayList friends, int type) {
		this.activity = friendsListActivity;
		this.friends = friends;
	}

	@Override
	public int getCount () {
		return friends.size();
	}

	@Override
	public Object getItem (int position) {
		return null;
	}

	@Override
	public long getItemId (int position) {
		return position;
	}

	@Override
	public View getView (int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflation uses the application context and no parent, and the holder constructor
			// attaches itself as the tag read just below.
			view = View.inflate(activity.getApplicationContext(), R.layout.adapter_activity_friends_item, null);
			new FriendViewHolder(this, view);
		}
		FriendViewHolder holder = (FriendViewHolder) view.getTag();
		
		// The name view gets user_name, and the second text view gets user_nickname despite its
		// usernameView field name.
		holder.nameView.setText((String) ((HashMap) friends.get(position)).get("user_name"));
		holder.usernameView.setText((String) ((HashMap) friends.get(position)).get("user_nickname"));
		
		// A user_head equal to the fixed default-avatar URL shows a bundled drawable instead of
		// loading anything. Any other value goes to the shared ImageLoader.
		if (((HashMap) friends.get(position)).get("user_head").toString().equals("http://api.service.example/lbs/images/user/def.png")) {
			holder.avatar.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
		} else {
			ImageLoader.getInstance().displayImage(((HashMap) friends.get(position)).get("user_head").toString(), holder.avatar);			
		}
		return view;
	}
}
