/*
 * Handles the header pull on MySearchMessageFragment. It starts a fresh LoadMessagesTask, then
 * resets the header view at once, because execute returns before the task's result arrives.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

final class HeaderRefreshListener implements OnHeaderRefreshListener
{

    private MySearchMessageFragment fragment;

    HeaderRefreshListener(MySearchMessageFragment messageFrag)
    {
        this.fragment = messageFrag;
    }

    @Override
    public final void onRefresh()
    {
        new LoadMessagesTask(this.fragment, fragment.context,20, 0, false).execute(new Void[0]);
        this.fragment.pullToRefreshView.resetHeaderView();
    }
}
