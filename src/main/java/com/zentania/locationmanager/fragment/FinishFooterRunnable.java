/*
 * Posted with a two-second delay by FriendsFooterRefreshListener. When run, it resets the footer
 * of that listener's fragment, ending the footer pull.
 */
package com.zentania.locationmanager.fragment;

/**
 * Ends the footer pull started by FriendsFooterRefreshListener.
 */
final class FinishFooterRunnable implements Runnable
{
    private FriendsFooterRefreshListener listener;

    FinishFooterRunnable(FriendsFooterRefreshListener refreshListener)
    {
        listener = refreshListener;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetFooterView();
    }
}
