/*
 * Handles the footer pull of the message list: it resets the messages, schedules the end of the
 * pull through a StopRefreshRunnable, and redraws the list.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class BottomRefreshListener implements OnFooterRefreshListener
{
    final MessageFragment fragment;

    BottomRefreshListener(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    /**
     * Empties the messages, redraws, and ends the footer pull 2000 ms (2 s) later.
     */
    @Override
    public final void onRefresh()
    {
        fragment.initMessages();
        // The delayed stop runs on the fragment's handler, so the pull stays visible for 2 s
        // whatever the load takes.
        fragment.handler.postDelayed(new StopRefreshRunnable(this), 2000L);
        // The adapter is notified after initMessages so that it redraws the reset data.
        fragment.adapter.notifyDataSetChanged();
    }
}
