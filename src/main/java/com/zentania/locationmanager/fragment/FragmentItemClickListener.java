/*
 * Item-click listener for FriendsMessageFragment's list that ignores every click; the fragment
 * given to the constructor is not stored.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.AdapterView;

final class FragmentItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    FragmentItemClickListener(FriendsMessageFragment friendsMessageFragment)
    {
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }
}
