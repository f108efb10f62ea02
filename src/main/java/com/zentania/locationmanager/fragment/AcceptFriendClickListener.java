/*
 * Handles the accept button of the friend-request dialog. It closes the dialog, reads the user id
 * from the raw text of the message at the stored position, and runs AcceptFriendTask with true. It
 * then starts UpdateFriendsIntentService.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.zentania.locationmanager.service.UpdateFriendsIntentService;

import java.util.HashMap;

final class AcceptFriendClickListener implements DialogInterface.OnClickListener
{
	private MessageItemClickListener itemClickListener;
	private int position;
	
	AcceptFriendClickListener(MessageItemClickListener itemClickListener, int position)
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
						.toString()), true).execute();
		
		// Only accepting starts this service; the reject listener runs the same task with false
		// and starts nothing else.
		Intent intent2 = new Intent(fragment.context, UpdateFriendsIntentService.class);
		fragment.context.startService(intent2);
	}
}
