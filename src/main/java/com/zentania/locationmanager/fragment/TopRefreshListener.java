package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class TopRefreshListener implements OnFooterRefreshListener
{
    final MessageFragment fragment;

    TopRefreshListener(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    /**
     * Reloads the messages, redraws, and ends the footer pull 2000 ms (2 s) later.
     */
    @Override
    public final void onRefresh()
    {
        fragment.initMessages();
        fragment.handler.postDelayed(new StopRefreshRunnable(this), 2000L);
        fragment.adapter.notifyDataSetChanged();
    }
}
