package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

/**
 * Header refresh listener for new search fragment.
 *
 */
final class NewSearchHeaderRefreshListener implements OnHeaderRefreshListener 
{
	/**
	 * Parent fragment of the listener.
	 */
	private NewSearchMessageFragment fragment;
	
	/**
	 * Constructor with parent fragment as input parameter.
	 * @param fragment
	 */
	NewSearchHeaderRefreshListener(NewSearchMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() 
	{
		// The header is reset at once, without waiting for the reload. The reload asks again for
		// the first page, 20 items from offset 0.
		fragment.refreshView.resetHeaderView();
		new SearchMessageLoadTask(fragment, fragment.context, 20, 0, false).execute();
	}
}
