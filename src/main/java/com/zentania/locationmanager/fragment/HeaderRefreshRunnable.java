package com.zentania.locationmanager.fragment;

/**
 * Ends the header pull of the owner's refreshView when run.
 */
final class HeaderRefreshRunnable implements Runnable
{
    private DelayedCallback task;

    HeaderRefreshRunnable(DelayedCallback delayedcallback)
    {
        super();
        task = delayedcallback;
    }

    @Override
    public final void run()
    {
        task.owner.refreshView.resetHeaderView();
    }
}
