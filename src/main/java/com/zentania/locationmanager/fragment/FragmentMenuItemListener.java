/*
 * Swipe-menu handler for FriendsMessageFragment. Index 0, the single delete item
 * FragmentSwipeMenuCreator adds, removes the message at the swiped row's position and refreshes
 * the adapter. Other indexes are ignored, and false is returned for all of them.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItemClickListener;

final class FragmentMenuItemListener
    implements SwipeMenuItemClickListener
{
    private FriendsMessageFragment fragment;

    FragmentMenuItemListener(FriendsMessageFragment friendsMessageFragment)
    {
        super();
        fragment = friendsMessageFragment;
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
