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
    public final boolean onMenuItemClick(int i, int j)
    {
        switch (j)
        {
        case 0:
            fragment.messages.remove(i);
            fragment.adapter.notifyDataSetChanged();
            break;
        }
        return false;
    }
}
