package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

/**
 * Runs the refresh follow-up on the owner's handler after two seconds.
 */
final class DelayedCallback implements OnHeaderRefreshListener {

    final MessageFragment owner;

    DelayedCallback(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // Each refresh posts a new runnable, so repeated refreshes queue separate follow-ups.
        owner.handler.postDelayed(new HeaderRefreshRunnable(this), 2000);
    }

}
