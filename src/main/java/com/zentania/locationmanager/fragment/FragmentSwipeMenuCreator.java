/*
 * Builds the swipe menu for each row of FriendsMessageFragment's list and is set on the list view
 * through setMenuCreator. Each menu holds a single item with a red background and the delete icon.
 */
package com.zentania.locationmanager.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class FragmentSwipeMenuCreator
    implements SwipeMenuCreator
{
    private FriendsMessageFragment fragment;

    FragmentSwipeMenuCreator(FriendsMessageFragment friendsMessageFragment)
    {
        super();
        fragment = friendsMessageFragment;
    }

    /**
     * One swipe item, index 0, which FragmentMenuItemListener handles. Its width comes from
     * FriendsMessageFragment.dpToPixels, which converts 60 dp; e.g. 120 px at density 2.
     */
    @Override
    public final void create(SwipeMenu swipemenu)
    {
        // Uses getActivity, so the fragment must still be attached whenever a menu is built.
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
        swipemenuitem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        swipemenuitem.setWidth(FriendsMessageFragment.dpToPixels(fragment, 60));
        swipemenuitem.setIcon(R.drawable.ic_delete);
        swipemenu.addMenuItem(swipemenuitem);
    }
}
