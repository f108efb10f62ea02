/*
 * Fragment that shows friend messages in a swipe-menu list inside a pull-to-refresh view. onCreate
 * starts with an empty message list. onCreateView inflates the layout, shows the no-message
 * background when the list is empty, and wires the adapter, the header and footer refresh
 * listeners, the swipe delete menu and a click listener that ignores clicks. Fields are
 * package-visible so these helper classes can reach them.
 */
package com.zentania.locationmanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.PullToRefreshView;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public final class FriendsMessageFragment extends Fragment
{
    FriendsMessageAdapter adapter;
    private SwipeMenuListView listView;
    ArrayList messages;
    PullToRefreshView refreshView;
    private View rootView;
    private RelativeLayout backgroundLayout;
    Handler handler;

    public FriendsMessageFragment()
    {
        super();
        // The no-argument Handler binds to the looper of the creating thread;
        // FriendsFooterRefreshListener posts its delayed footer reset on it.
        handler = new Handler();
    }

    /**
     * Always 60 dp in pixels, and the cast truncates. E.g. 60 at density 2.625
     * gives 157.5, returned as 157.
     */
    static int dpToPixels(FriendsMessageFragment fragment, int dp)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, fragment.getResources().getDisplayMetrics());
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getResources();
        // Makes sure messages is non-null before onCreateView reads its size and builds the
        // adapter.
        resetMessages();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.fragment_message, viewgroup, false);
        backgroundLayout = (RelativeLayout)rootView.findViewById(R.id.message_fragment_background_layout);
        // The background is chosen only here; the footer refresh that empties the list does not
        // change it.
        if (messages.size() == 0)
        {
            backgroundLayout.setBackgroundResource(R.drawable.background_no_message);
        }
        // Created after messages exists and before the refresh listeners that call
        // notifyDataSetChanged on it.
        adapter = new FriendsMessageAdapter(this);
        refreshView = (PullToRefreshView)rootView.findViewById(R.id.message_fragment_pullToRefreshView);
        refreshView.setOnHeaderRefreshListener(new FriendsHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new FriendsFooterRefreshListener(this));
        listView = (SwipeMenuListView)rootView.findViewById(R.id.message_fragment_list);
        listView.setAdapter(adapter);
        FragmentSwipeMenuCreator menuCreator = new FragmentSwipeMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(new FragmentMenuItemListener(this));
        listView.setOnItemClickListener(new FragmentItemClickListener(this));
        return rootView;
    }

    final void resetMessages()
    {
        messages = new ArrayList();
    }
}
