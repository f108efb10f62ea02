/*
 * Shows the user's search messages in a pull-to-refresh list. onCreate captures the host activity,
 * resources and image options, then starts a LoadMessagesTask. onCreateView inflates the layout
 * and wires the views. When the task gets a 200, it replaces messages and calls initViews again.
 * The header refresh listener repeats that load, so the refresh listeners and adapter are rebuilt
 * on each successful load.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public final class MySearchMessageFragment extends Fragment
{

    private ListView listView;

    PullToRefreshView pullToRefreshView;

    private View rootView;

    private MySearchMessageAdapter adapter;

    /**
     * Starts empty and is replaced, not filled, by LoadMessagesTask on a 200 result.
     */
    ArrayList messages = new ArrayList();

    Context context;

    Resources resources;

    /**
     * Filled from AppUtils in onCreate, before any view is created.
     */
    DisplayImageOptions headImageOptions;
    DisplayImageOptions photoOptions;


    public MySearchMessageFragment()
    {
    }

    /**
     * Uses rootView, so it must run after onCreateView has inflated the layout. Each call replaces
     * both refresh listeners and the adapter instead of updating them.
     */
    final void initViews()
    {
        this.pullToRefreshView = (PullToRefreshView) this.rootView.findViewById(R.id.my_search_message_fragment_pullToRefreshView);
        this.pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        this.pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
        this.listView = ((ListView)this.rootView.findViewById(R.id.my_search_message_list));
        this.adapter = new MySearchMessageAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void onCreate(Bundle inState)
    {
        super.onCreate(inState);
        // The host activity is kept as the Context the load task uses for its request.
        this.context = this.getActivity();
        this.resources = this.getResources();
        this.headImageOptions = android.support.v4.app.AppUtils.headImageOptions();
        this.photoOptions = android.support.v4.app.AppUtils.photoImageOptions();
        new LoadMessagesTask(this,this.context, 20, 0, false).execute(new Void[0]);
    }

    @Override
    public final View onCreateView(LayoutInflater myInflater, ViewGroup myGroup, Bundle myBundle)
    {
        this.rootView = myInflater.inflate(R.layout.fragment_my_search_message, myGroup, false);
        this.initViews();
        return this.rootView;
    }
}
