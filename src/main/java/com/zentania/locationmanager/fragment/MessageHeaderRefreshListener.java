/*
 * Runs when the list is pulled down at its top. It rechecks login into the fragment's loggedIn
 * and, if logged in, reloads through RefreshMessagesTask with the same type, page size and
 * lastMessageId the footer uses; otherwise it resets the header.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.OnHeaderRefreshListener;

final class MessageHeaderRefreshListener implements OnHeaderRefreshListener
{
	private SystemMessageFragment fragment;
	
	MessageHeaderRefreshListener(SystemMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() 
	{
		fragment.loggedIn = ProjectApplication.getInstance().isLoginState();
		if (fragment.loggedIn) {
			new RefreshMessagesTask(fragment, fragment.context, fragment.messageType, fragment.pageSize, fragment.lastMessageId).execute();
		} else {
			fragment.refreshView.resetHeaderView();
		}
	}
}
