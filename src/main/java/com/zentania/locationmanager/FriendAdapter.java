/*
 * Binds the friends list to rows that show name, number and head picture. The adapter keeps no
 * selection state of its own: getView paints each row's background from activity.isSelected and
 * gives the row a click listener for its position. That listener toggles the selection through the
 * activity's select and unselect, repaints the row, and then opens or closes the drawer according
 * to the size of activity.selectedItems.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Friends to share the device with. A tap on a row selects or unselects that friend; the first
 * selection opens the drawer and dropping the last one closes it.
 */
final class FriendAdapter extends BaseAdapter {
	private MyLocationShoesShareActivity activity;
	private ArrayList friends;

	public FriendAdapter(MyLocationShoesShareActivity activity, Context context, ArrayList friends, int listId) {
		this.activity = activity;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is; every field shown below is set again on each bind, so
		// nothing from another friend is left behind.
		if (view == null) {
			view = View.inflate(activity, R.layout.adapter_activity_friends_item, null);
		}
		HashMap friend = (HashMap) friends.get(position);
		((TextView) view.findViewById(R.id.adapter_friends_item_name)).setText((String) friend.get("user_name"));
		((TextView) view.findViewById(R.id.adapter_friends_item_username)).setText((String) friend.get("user_number"));
		ImageView avatar = (ImageView) view.findViewById(R.id.adapter_friends_item_image);
		// String.valueOf turns a missing head into the text "null", which fails the suffix test
		// and goes to ImageLoader rather than throwing here.
		String headUrl = String.valueOf(friend.get("user_head"));
		// Only a head address ending in the server's default picture path is replaced by the
		// bundled drawable; any other address is loaded from the network.
		if (headUrl.endsWith("/lbs/images/user/def.png")) {
			avatar.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
		} else {
			ImageLoader.getInstance().displayImage(headUrl, avatar);
		}
		// The background must be set on every bind, because a recycled view may still carry the
		// colour of another row's selection.
		view.setBackgroundResource(activity.isSelected(position) ? R.color.background_gray : R.color.white);
		// A new listener is attached on each bind, so the position it toggles always matches the
		// row now shown in this view.
		view.setOnClickListener(new FriendRowClickListener(position));
		return view;
	}

	private final class FriendRowClickListener implements View.OnClickListener {
		private int position;

		FriendRowClickListener(int position) {
			this.position = position;
		}

		@Override
		public final void onClick(View view) {
			if (activity.isSelected(position)) {
				activity.unselect(position);
			} else {
				activity.select(position);
			}
			// The colour is read back from the activity after the toggle rather than assumed, so
			// the row always shows the stored state.
			view.setBackgroundResource(activity.isSelected(position) ? R.color.background_gray : R.color.white);
			// Opening is guarded by isOpened, so a second selection does not restart the
			// animation; an empty selection closes the drawer through the activity.
			if (activity.selectedItems.size() > 0 && !activity.drawer.isOpened()) {
				activity.drawer.animateOpen();
			} else if (activity.selectedItems.size() == 0) {
				activity.closeDrawer();
			}
		}
	}
}
