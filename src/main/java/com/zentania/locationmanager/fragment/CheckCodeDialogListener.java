/*
 * Closes the dialog it is attached to when one of its buttons is clicked, and does nothing else.
 */
package com.zentania.locationmanager.fragment;

import android.content.DialogInterface;

/**
 * Listener dismissing the check code dialog.
 *
 */
final class CheckCodeDialogListener implements DialogInterface.OnClickListener
{

	CheckCodeDialogListener(GetCheckCodeTask task)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
