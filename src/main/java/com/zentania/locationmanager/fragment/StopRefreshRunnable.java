package com.zentania.locationmanager.fragment;

/**
 * Ends the footer pull that TopRefreshListener started one delay earlier.
 */
final class StopRefreshRunnable implements Runnable
{
    private TopRefreshListener listener;

    StopRefreshRunnable(TopRefreshListener toprefreshlistener)
    {
        super();
        listener = toprefreshlistener;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetFooterView();
    }
}
