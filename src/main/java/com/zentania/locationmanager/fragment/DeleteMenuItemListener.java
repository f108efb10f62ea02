/*
 * Handles taps on the swipe menu of MessageFragment's list. Index 0, the only item
 * DeleteMenuCreator adds, removes the row at position from the fragment's messages and refreshes
 * the adapter; other indexes do nothing.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

final class DeleteMenuItemListener
    implements SwipeMenuItemClickListener
{
    private MessageFragment fragment;

    DeleteMenuItemListener(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    @Override
    public final boolean onMenuItemClick(int position, int index)
    {
        switch (index)
        {
        case 0:
            fragment.messages.remove(position);
            fragment.adapter.notifyDataSetChanged();
            break;
        }
        return false;
    }
}
