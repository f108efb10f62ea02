/*
 * On a header pull-to-refresh, resets the header view at once and reloads the friends from the
 * server with a new FriendsLoadTask.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

final class RefreshFriendsCallback implements OnHeaderRefreshListener {

	private FriendsListActivity activity;

	RefreshFriendsCallback (FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh () {
		activity.refreshView.resetHeaderView();
		FriendsLoadTask loadTask = new FriendsLoadTask(activity, activity);
		loadTask.execute();
	}

}
