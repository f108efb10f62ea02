package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.widget.dialog.EditChoiceDialogBuilder;

/**
 * Confirm button of the add-friend dialog. Starts AddFriendTask with the user name read from the
 * scanned code and the typed verification text.
 */
final class AddFriendConfirmListener implements DialogInterface.OnClickListener{

	private FriendsListActivity activity;
	private EditChoiceDialogBuilder inputDialog;
	private String scannedText;

	AddFriendConfirmListener(FriendsListActivity activity,String scannedText,EditChoiceDialogBuilder inputDialog) {
		this.activity = activity;
		this.scannedText = scannedText;
		this.inputDialog = inputDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String friendUserName = AppUtils.getQueryParameter("code", scannedText);
		// Input is read and trimmed at click time. The task starts before this dialog closes.
		String verifyInfo = inputDialog.getInputText().toString().trim();
		
		new AddFriendTask(activity, activity, friendUserName, verifyInfo).execute();
		dialog.dismiss();
	}
}
