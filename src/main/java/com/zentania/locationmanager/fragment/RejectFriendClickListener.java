/*
 * Handles the reject button of the friend-request dialog. It closes the dialog and runs
 * AcceptFriendTask with false for the user id parsed from the message's raw text; unlike
 * accepting, it starts no friend update service.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;

import java.util.HashMap;

final class RejectFriendClickListener implements DialogInterface.OnClickListener
{
	private MessageItemClickListener itemClickListener;
	private int position;
	
	RejectFriendClickListener(MessageItemClickListener itemClickListener, int position)
	{
		this.itemClickListener = itemClickListener;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		SystemMessageFragment fragment = itemClickListener.fragment;
		
		new AcceptFriendTask(fragment, fragment.context, fragment.getUserId(((HashMap<String, Object>) fragment.messages.get(position)).get("message_raw_text")
						.toString()), false).execute();
	}
}
