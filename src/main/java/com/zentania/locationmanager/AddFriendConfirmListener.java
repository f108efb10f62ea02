package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.support.v4.app.g;

import com.zentania.locationmanager.widget.dialog.EditChoiceDialogBuilder;

/**
 * Confirm button of the add-friend dialog. Starts AddFriendTask with the phone-based query and the
 * typed name.
 */
final class AddFriendConfirmListener implements DialogInterface.OnClickListener{

	private FriendsListActivity activity;
	private EditChoiceDialogBuilder inputDialog;
	private String phone;

	AddFriendConfirmListener(FriendsListActivity activity,String phone,EditChoiceDialogBuilder inputDialog) {
		this.activity = activity;
		this.phone = phone;
		this.inputDialog = inputDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String query = g.a("code", phone);
		// Input is read and trimmed at click time. The task starts before this dialog closes.
		String username = inputDialog.getInputText().toString().trim();
		
		AddFriendTask addTask = new AddFriendTask(activity, activity, query, username);
		addTask.execute();
		dialog.dismiss();
	}
}
