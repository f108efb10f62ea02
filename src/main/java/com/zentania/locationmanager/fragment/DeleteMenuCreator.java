/*
 * Builds the swipe menu for MessageFragment's list. create is called with an empty SwipeMenu and
 * adds a single red item with a delete icon, whose width comes from the fragment. Tapping that
 * item reaches DeleteMenuItemListener as index 0.
 */
package com.zentania.locationmanager.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenu;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuCreator;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuItem;

final class DeleteMenuCreator
    implements SwipeMenuCreator
{
    private MessageFragment fragment;

    DeleteMenuCreator(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    /**
     * Builds a swipe menu with one item. Its index 0 is the one DeleteMenuItemListener acts on.
     * The width passes 70 to MessageFragment.menuItemWidth.
     */
    @Override
    public final void create(SwipeMenu swipemenu)
    {
        // The fragment must still be attached here, because getActivity is used to reach the
        // application context.
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
        swipemenuitem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        swipemenuitem.setWidth(MessageFragment.menuItemWidth(fragment, 70));
        swipemenuitem.setIcon(R.drawable.ic_delete);
        swipemenu.addMenuItem(swipemenuitem);
    }
}
