/*
 * Handles the delete button of the plain-message dialog by deleting that one message. It stores
 * the message's msgid as the only selected id, adds the position to the fragment's selected items,
 * and passes both to DeleteMessagesTask.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;

import java.util.HashMap;

final class DeleteMessageClickListener implements DialogInterface.OnClickListener
{
	private MessageItemClickListener itemClickListener;
	private int position;
	
	DeleteMessageClickListener(MessageItemClickListener itemClickListener, int position)
	{
		this.itemClickListener = itemClickListener;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		SystemMessageFragment fragment = itemClickListener.fragment;
		
		fragment.selectedIds = new Integer[1];
		fragment.selectedIds[0] = (Integer) ((HashMap<String, Object>) fragment.messages.get(position)).get("msgid");
		// record the current item as selected
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		// The entry is a one-key map of positionKey to the position, the same shape that
		// isSelected and deselectItem compare against.
		map.put(fragment.positionKey, position);
		fragment.selectedItems.add(map);
		new DeleteMessagesTask(fragment, fragment.context, fragment.selectedIds, fragment.selectedItems).execute();
	}
}
