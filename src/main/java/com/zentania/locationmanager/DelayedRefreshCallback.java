/*
 * Handles a footer pull-to-refresh by scheduling a DelayedRefreshRunnable on the activity handler
 * two seconds later; no data is loaded.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class DelayedRefreshCallback implements OnFooterRefreshListener {

	final FriendsListActivity activity;

	DelayedRefreshCallback (FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh () {
		activity.handler.postDelayed(new DelayedRefreshRunnable(this), 2000);
	}

}
