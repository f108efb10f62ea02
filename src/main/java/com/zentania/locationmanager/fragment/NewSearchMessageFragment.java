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

/**
 * New search message show fragment
 *
 */
public final class NewSearchMessageFragment extends Fragment 
{
	/**
	 * Context
	 */
	Context context;
	
	/**
	 * Resource to get the strings.
	 */
	Resources resources;
	
	/**
	 * DisplayImageOptions for user head image
	 */
	DisplayImageOptions headImageOptions;
	
	/**
	 * DisplayImageOptions for photo show
	 */
	DisplayImageOptions photoImageOptions;
	
	/**
	 * Searched results
	 */
	ArrayList searchResults = new ArrayList();
	
	/**
	 * Root view of all elements in fragment.
	 */
	private View rootView;
	
	/**
	 * List view to show the new search messages.
	 */
	private ListView listView;
	
	/**
	 * Adapter for searched items.
	 */
	private SearchMessageAdapter adapter;
	
	
	/**
	 * Refresh view
	 */
	PullToRefreshView refreshView;
	
	/**
	 * Initialize UI and listeners.
	 */
	final void initViews()
	{
		// refresh layout for pull to refresh
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.new_search_message_fragment_pullToRefreshView);
		// refresh listeners for pulling down to refresh
		refreshView.setOnHeaderRefreshListener(new NewSearchHeaderRefreshListener(this));
		// refresh listeners for pulling up to refresh
		refreshView.setOnFooterRefreshListener(new NewSearchFooterRefreshListener(this));
		listView = (ListView) rootView.findViewById(R.id.new_search_message_list);
		// initViews runs again after each load. Each call builds a new adapter over whatever list
		// object searchResults holds, since the load task replaces that list rather than filling
		// it.
		adapter = new SearchMessageAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This is the host activity. The load task and the refresh listeners read context and
		// resources from these fields, so both are set before the first task starts.
		context = getActivity();
		resources = getResources();
		// Both image options are set before any load task runs, because the adapter passes them to
		// the image loader for every row.
		headImageOptions = android.support.v4.app.AppUtils.headImageOptions();
		photoImageOptions = android.support.v4.app.AppUtils.photoImageOptions();
		// The first page is requested as soon as the fragment is created. Its result calls
		// initViews, which rebuilds the list.
		new SearchMessageLoadTask(this, context, 20, 0, false).execute();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.fragment_new_search_message, container, false);
		initViews();
		return rootView;
	}
}
