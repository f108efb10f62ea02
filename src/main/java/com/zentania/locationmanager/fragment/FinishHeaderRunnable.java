package com.zentania.locationmanager.fragment;

/**
 * Ends the header pull started by TopRefreshListenerFragment.
 */
final class FinishHeaderRunnable implements Runnable
{
    private TopRefreshListenerFragment listener;

    FinishHeaderRunnable(TopRefreshListenerFragment toprefreshlistenerfragment)
    {
        listener = toprefreshlistenerfragment;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetHeaderView();
    }
}
