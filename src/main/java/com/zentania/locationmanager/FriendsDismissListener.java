/*
 * Closes the clicked dialog; the activity passed in is not stored.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class FriendsDismissListener implements DialogInterface.OnClickListener {

	FriendsDismissListener (FriendsListActivity activity) {

	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
