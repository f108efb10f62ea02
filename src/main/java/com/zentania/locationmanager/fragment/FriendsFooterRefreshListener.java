/*
 * Handles a footer pull on FriendsMessageFragment. The message list is replaced with a new empty
 * one and the adapter is told at once, while FinishFooterRunnable resets the footer two seconds
 * later on the fragment's handler.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class FriendsFooterRefreshListener implements OnFooterRefreshListener
{
    final FriendsMessageFragment fragment;

    FriendsFooterRefreshListener(FriendsMessageFragment friendsMessageFragment)
    {
        super();
        fragment = friendsMessageFragment;
    }

    @Override
    public final void onRefresh()
    {
        fragment.resetMessages();
        fragment.handler.postDelayed(new FinishFooterRunnable(this), 2000L);
        fragment.adapter.notifyDataSetChanged();
    }
}
