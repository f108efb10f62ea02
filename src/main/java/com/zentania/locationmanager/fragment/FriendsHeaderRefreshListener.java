/*
 * Header pull-to-refresh callback for FriendsMessageFragment. It holds the fragment so each pull
 * can post a FinishHeaderRunnable, built from this listener, on the fragment's shared handler. The
 * messages list and the adapter are left as they are.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

final class FriendsHeaderRefreshListener implements OnHeaderRefreshListener
{
    final FriendsMessageFragment fragment;

    FriendsHeaderRefreshListener(FriendsMessageFragment friendsMessageFragment)
    {
        super();
        fragment = friendsMessageFragment;
    }

    /**
     * Loads nothing. It only ends the header pull 2000 ms (2 s) later.
     */
    @Override
    public final void onRefresh()
    {
        fragment.handler.postDelayed(new FinishHeaderRunnable(this), 2000L);
    }
}
