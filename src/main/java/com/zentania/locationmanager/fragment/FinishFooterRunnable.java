package com.zentania.locationmanager.fragment;

/**
 * Ends the footer pull started by BottomRefreshListenerFragment.
 */
final class FinishFooterRunnable implements Runnable
{
    private BottomRefreshListenerFragment listener;

    FinishFooterRunnable(BottomRefreshListenerFragment bottomrefreshlistenerfragment)
    {
        listener = bottomrefreshlistenerfragment;
    }

    @Override
    public final void run()
    {
        listener.fragment.refreshView.resetFooterView();
    }
}
