/*
 * Handles the footer pull on MySearchMessageFragment by only resetting the footer view; it starts
 * no request, so no further messages are loaded.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class FooterRefreshListener implements OnFooterRefreshListener
{
    private MySearchMessageFragment fragment;

    FooterRefreshListener(MySearchMessageFragment messageFrag)
    {
        this.fragment = messageFrag;
    }

    @Override
    public final void onRefresh()
    {
        this.fragment.pullToRefreshView.resetFooterView();
    }
}
