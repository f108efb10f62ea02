package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class BottomRefreshListenerFragment implements OnFooterRefreshListener
{
    final MessageFragment3 fragment;

    BottomRefreshListenerFragment(MessageFragment3 messageFragment3)
    {
        super();
        fragment = messageFragment3;
    }

    /**
     * A footer pull empties the list, redraws, and ends the pull 2 s later.
     */
    @Override
    public final void onRefresh()
    {
        fragment.resetMessages();
        fragment.handler.postDelayed(new FinishFooterRunnable(this), 2000L);
        fragment.adapter.notifyDataSetChanged();
    }
}
