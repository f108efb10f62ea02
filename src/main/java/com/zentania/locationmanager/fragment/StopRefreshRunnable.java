package com.zentania.locationmanager.fragment;

/**
 * Ends the footer pull that BottomRefreshListener started one delay earlier.
 */
final class StopRefreshRunnable implements Runnable
{
    private BottomRefreshListener listener;

    StopRefreshRunnable(BottomRefreshListener bottomRefreshListener)
    {
        super();
        listener = bottomRefreshListener;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetFooterView();
    }
}
