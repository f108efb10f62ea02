/*
 * Footer-refresh listener installed while the selection drawer is open. A footer pull only resets
 * the footer of the drawer listener's fragment and does nothing else.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

final class FooterRefreshForwarder implements OnFooterRefreshListener
{
    private DrawerOpenListener drawer;

    FooterRefreshForwarder(DrawerOpenListener drawer)
    {
        super();
        this.drawer = drawer;
    }

    @Override
    public final void onRefresh()
    {
        drawer.fragment.refreshView.resetFooterView();
    }
}
