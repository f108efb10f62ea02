/*
 * Lets the user pick friends to share a tracker with, from a list built from all friends in
 * FriendDao, using a sliding drawer with abandon and confirm buttons. The selection lives in
 * selectedItems as one-entry maps from "position" to a list index. select, unselect and isSelected
 * work on those maps, and getSelectedIds turns them into user ids through friendItems. closeDrawer
 * closes the drawer only if it is open, but empties the selection in every case.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.zentania.locationmanager.widget.CustomSlidingDrawer;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLocationShoesShareActivity extends Activity {

	CustomSlidingDrawer drawer;
	private TextView backBtn, abandonBtn, sureBtn;
	Context context;
	Resources resources;
	private ArrayList friends = null;
	ArrayList friendItems = null;
	private View.OnClickListener clickListener = new ShareClickListener(this);
	FriendAdapter adapter;
	int trackerId;
	Integer[] selectedIds;
	private ListView listView;
	/**
	 * Created in onCreate before any listener is attached; it holds one-entry maps from
	 * positionKey to an Integer and may hold duplicates.
	 */
	ArrayList selectedItems = null;
	String positionKey = "position";

	private synchronized ArrayList loadFriends() {
		ArrayList result = new ArrayList();
		if (friends != null) {
			friends.clear();
		}
		friends = FriendDao.queryAll(this);
		if (friends != null && friends.size() != 0) {
			for (int i = 0; i < friends.size(); i++) {
				UserInfoMan.UserInfo friend = (UserInfoMan.UserInfo) friends.get(i);
				if (friend != null) {
					HashMap map = new HashMap();
					map.put("user_head", friend.stickerUrl);
					map.put("user_name", friend.name);
					// user_name and user_nickname both take friend.name.
					map.put("user_nickname", friend.name);
					map.put("user_number", friend.phoneNumber);
					map.put("user_id", friend.userId);
					result.add(map);
				}
			}
		}
		return result;
	}

	void closeDrawer() {
		if (drawer.isOpened()) {
			drawer.animateClose();
		}
		selectedItems.clear();
	}

	boolean isSelected(int position) {
		for (HashMap map : (ArrayList<HashMap>) selectedItems) {
			// Unboxes the stored Integer, so a map without the position key would throw
			// NullPointerException.
			if (((Integer) map.get(positionKey)).intValue() == position) {
				return true;
			}
		}
		return false;
	}

	// maps the selected list positions to the friends' user ids
	Integer[] getSelectedIds(ArrayList selected) {
		Integer[] ids = new Integer[selected.size()];
		for (int i = 0; i < selected.size(); i++) {
			// Each selected position is an index into friendItems; positions 0 and 2 give the
			// user_id values of the first and third row maps.
			ids[i] = (Integer) ((HashMap) friendItems.get((Integer) ((HashMap) selected.get(i)).get(positionKey)))
					.get("user_id");
		}
		return ids;
	}

	void unselect(int position) {
		// Removal relies on map equality: a new map with the same position equals the stored one,
		// and List.remove drops only the first match.
		HashMap map = new HashMap();
		map.put(positionKey, position);
		selectedItems.remove(map);
	}

	void select(int position) {
		// There is no duplicate check, so selecting a position twice stores two equal maps, and
		// one unselect leaves the other in place.
		HashMap map = new HashMap();
		map.put(positionKey, position);
		selectedItems.add(map);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_device);
		context = this;
		resources = this.getResources();
		// Read from the "tracker_id" extra, and -1 when that extra is absent.
		trackerId = getIntent().getIntExtra("tracker_id", -1);
		selectedItems = new ArrayList();
		backBtn = (TextView) this.findViewById(R.id.share_device_back_btn);
		listView = (ListView) this.findViewById(R.id.share_device_list);

		friendItems = loadFriends();
		adapter = new FriendAdapter(this, this, friendItems, R.id.activity_friends_swipe_list);
		listView.setAdapter(adapter);

		backBtn.setOnClickListener(clickListener);

		drawer = (CustomSlidingDrawer) this.findViewById(R.id.device_share_slidingDrawer);
		// The drawer starts closed; its open and close events go to the two listeners set below.
		drawer.close();
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));

		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		abandonBtn = (TextView) this.findViewById(R.id.device_share_abandon_btn);
		sureBtn = (TextView) this.findViewById(R.id.device_share_sure_btn);
		abandonBtn.setOnClickListener(clickListener);
		sureBtn.setOnClickListener(clickListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
