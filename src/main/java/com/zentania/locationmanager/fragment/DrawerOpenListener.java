/*
 * While the selection drawer is open, list pulls only end at once. Both refresh listeners are
 * replaced with forwarders that just reset the header or footer, and item clicks are switched off;
 * DrawerCloseListener undoes this.
 */
package com.zentania.locationmanager.fragment;

import android.widget.SlidingDrawer;

final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{
    final SystemMessageFragment fragment;

    DrawerOpenListener(SystemMessageFragment systemMessageFragment)
    {
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final void onDrawerOpened()
    {
        fragment.refreshView.setOnHeaderRefreshListener(new HeaderRefreshForwarder(this));
        fragment.refreshView.setOnFooterRefreshListener(new FooterRefreshForwarder(this));
        fragment.messageListView.setOnItemClickListener(null);
    }
}
