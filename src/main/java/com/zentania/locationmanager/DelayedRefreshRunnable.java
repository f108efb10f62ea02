/*
 * Resets the friends list footer view, reaching the activity through the callback that scheduled
 * it.
 */
package com.zentania.locationmanager;

final class DelayedRefreshRunnable implements Runnable {

	private DelayedRefreshCallback listener;

	DelayedRefreshRunnable (DelayedRefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run () {
		listener.activity.refreshView.resetFooterView();
	}

}
