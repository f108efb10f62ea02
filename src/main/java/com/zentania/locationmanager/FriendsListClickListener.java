/*
 * Handles the friends list toolbar. Back closes the screen, and add opens the QR scanner for a
 * result under request code 107, the same code used when opening a friend's details.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

final class FriendsListClickListener implements View.OnClickListener {

	private FriendsListActivity activity;

	FriendsListClickListener (FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.friends_back_btn :
				activity.finish();
				break;
			case R.id.friends_add_btn :
				Intent intent = new Intent(activity, CaptureActivity.class);
				intent.putExtra("com.bigbangtech.QR_CODE", 130);
				intent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
				activity.startActivityForResult(intent, 107);
				break;
		}
	}
}
