package com.zentania.locationmanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.PullToRefreshView;
import com.zentania.locationmanager.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * Message fragment showing the messages
 *
 */
public final class MessageFragment extends Fragment
{
	/**
	 * Message objects.
	 */
	ArrayList messages;
	
	/**
	 * Message adapter to binding data
	 */
	StringAdapter adapter;
	
	/**
	 * Handler bound to the thread creating the fragment.
	 */
	Handler handler = new Handler();
	
	/**
	 * Pull to refresh layout
	 */
	PullToRefreshView refreshView;
	
	/**
	 * Layout which used to change background resource.
	 */
	private RelativeLayout backgroundLayout;
	
	/**
	 * Message list which used to show the messages
	 */
	private SwipeMenuListView listView;
	
	/**
	 * RootView of the fragment.
	 */
	private View rootView;
	
	/**
	 * Width of a swipe menu item in pixels; always 70dp, whatever is passed.
	 */
	static int menuItemWidth(MessageFragment fragment, int dp)
	{
		// The result is 70dp converted to pixels at the current display density, and the dp
		// argument plays no part. At density 3.0 this gives 210 pixels, and the cast drops any
		// fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, fragment.getResources().getDisplayMetrics());
	}
	
	/**
	 * Starts with an empty list. onCreateView reads its size, so this has to run in onCreate
	 * before the view is built.
	 */
	final void initMessages()
	{
		messages = new ArrayList();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getResources();
		initMessages();
		Log.d("Fragment", "ActivityMessageFragmentOnCreate");
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_message, container, false);
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.message_fragment_background_layout);
		// With no messages the layout gets the empty-state background. The check runs only when
		// the view is created, so messages added later do not change the background here.
		if (messages.size() == 0)
		{
			backgroundLayout.setBackgroundResource(R.drawable.background_no_message);
		}
		// The adapter is built before the list view takes it in setAdapter below.
		adapter = new StringAdapter(this);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.message_fragment_pullToRefreshView);
		// refresh listeners for pulling down to refresh
		refreshView.setOnHeaderRefreshListener(new DelayedCallback(this));
		// refresh listeners for pulling up to refresh
		refreshView.setOnFooterRefreshListener(new BottomRefreshListener(this));
		listView = (SwipeMenuListView) rootView.findViewById(R.id.message_fragment_list);
		listView.setAdapter(adapter);
		// create sliding menu for every item
		DeleteMenuCreator menuCreator = new DeleteMenuCreator(this);
		listView.setMenuCreator(menuCreator);
		listView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
		// item click listener
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		Log.d("Fragment", "ActivityMessageFragmentOnCreateView");
		return rootView;
	}
}
