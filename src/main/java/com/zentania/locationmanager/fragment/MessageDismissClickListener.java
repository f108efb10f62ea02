/*
 * Handles the confirm button of the plain-message dialog; it only closes the dialog and does not
 * keep the listener passed in.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;

final class MessageDismissClickListener implements DialogInterface.OnClickListener
{
	MessageDismissClickListener(MessageItemClickListener itemClickListener){}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
