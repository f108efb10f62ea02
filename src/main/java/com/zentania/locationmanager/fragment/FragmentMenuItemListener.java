package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

final class FragmentMenuItemListener
    implements SwipeMenuItemClickListener
{
    private MessageFragment3 fragment;

    FragmentMenuItemListener(MessageFragment3 messagefragment3)
    {
        super();
        fragment = messagefragment3;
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
