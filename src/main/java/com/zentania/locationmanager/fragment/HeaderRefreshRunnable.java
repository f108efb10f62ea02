/*
 * When run, resets the header of the refreshView held by the owner of the DelayedCallback it was
 * built with.
 */
package com.zentania.locationmanager.fragment;

final class HeaderRefreshRunnable implements Runnable
{
    private DelayedCallback listener;

    HeaderRefreshRunnable(DelayedCallback delayedcallback)
    {
        super();
        listener = delayedcallback;
    }

    @Override
    public final void run()
    {
        listener.owner.refreshView.resetHeaderView();
    }
}
