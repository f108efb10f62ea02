/*
 * When the selection drawer closes, restores the fragment's pull-to-refresh and item-click
 * listeners that DrawerOpenListener swapped out, then clears any selected items.
 */
package com.zentania.locationmanager.fragment;

import android.widget.SlidingDrawer;

final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener
{
    private SystemMessageFragment fragment;

    DrawerCloseListener(SystemMessageFragment systemMessageFragment)
    {
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final void onDrawerClosed()
    {
        fragment.setupRefreshListeners();
        fragment.setupItemClickListener();
        fragment.clearSelectedItems();
    }
}
