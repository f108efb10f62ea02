package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.widget.OnFooterRefreshListener;

/**
 * Listener for new search message show fragment footer 
 * refresh.
 *
 */
final class NewSearchFooterRefreshListener implements OnFooterRefreshListener 
{
	/**
	 * Parent fragment of the listener.
	 */
	private NewSearchMessageFragment fragment;
	
	/**
	 * Constructor with parent fragment as input parameter.
	 * @param fragment
	 */
	NewSearchFooterRefreshListener(NewSearchMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() 
	{
		// This only resets the footer. Pulling up does not request a further page.
		fragment.refreshView.resetFooterView();
	}
}
