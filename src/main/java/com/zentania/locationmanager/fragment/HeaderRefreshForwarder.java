/*
 * Header-refresh listener installed while the selection drawer is open. A header pull only resets
 * the header of the drawer listener's fragment and does nothing else.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

final class HeaderRefreshForwarder implements OnHeaderRefreshListener
{
    private DrawerOpenListener drawer;

    HeaderRefreshForwarder(DrawerOpenListener drawer)
    {
        super();
        this.drawer = drawer;
    }

    @Override
    public final void onRefresh()
    {
        drawer.fragment.refreshView.resetHeaderView();
    }
}
