/*
 * Reaches the fragment through the listener's fragment field when run, not when built, so it
 * resets the header of whatever refreshView the fragment holds at that moment.
 */
package com.zentania.locationmanager.fragment;

/**
 * Ends the header pull started by FriendsHeaderRefreshListener.
 */
final class FinishHeaderRunnable implements Runnable
{
    private FriendsHeaderRefreshListener listener;

    FinishHeaderRunnable(FriendsHeaderRefreshListener refreshListener)
    {
        listener = refreshListener;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetHeaderView();
    }
}
