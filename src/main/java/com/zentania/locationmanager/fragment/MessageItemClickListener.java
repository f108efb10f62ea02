/*
 * Opens a dialog for a tapped message after first starting a task to mark it read. Status 1 is
 * shown as a friend request with accept and reject buttons; any other status shows the message
 * with confirm and delete buttons. The button listeners reach the fragment through this listener's
 * fragment field and use the tapped position to find the message again in fragment.messages.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

import java.util.HashMap;

final class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	final SystemMessageFragment fragment;
	
	MessageItemClickListener(SystemMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		new MarkMessageReadTask(fragment, fragment.context, (Integer) ((HashMap<String, Object>) fragment.messages.get(position)).get("msgid"), position).execute();
			
        MessageDialogBuilder builder = new MessageDialogBuilder(fragment.context);
        
		// status is stored as an Object in the message map, so it is turned to text and parsed;
		// text that is not a number throws NumberFormatException.
		int status = Integer.parseInt(((HashMap<String, Object>) fragment.messages.get(position)).get("status").toString());
		if (status == 1) 
		{
			builder.setTitle(fragment.resources.getString(R.string.accept_friend))
					.setMessage(((HashMap<String, Object>) fragment.messages.get(position)).get("message_text").toString())
					.setPositiveButton(fragment.resources.getString(R.string.accept), new AcceptFriendClickListener(this, position))
					.setNegativeButton(fragment.resources.getString(R.string.reject), new RejectFriendClickListener(this, position))
					.create().show();
		} 
		else {
			builder.setTitle(fragment.resources.getString(R.string.activity_message_title))
					.setMessage(((HashMap<String, Object>) fragment.messages.get(position)).get("message_text").toString())
					.setPositiveButton(fragment.resources.getString(R.string.sure), new MessageDismissClickListener(this))
					.setNegativeButton(fragment.resources.getString(R.string.delete), new DeleteMessageClickListener(this, position)).create().show();
		}
	}
}
