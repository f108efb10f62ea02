/*
 * Closes the authentication screen when its back button is clicked; clicks from any other view id
 * are ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

final class AuthenticationBackListener implements View.OnClickListener {

	private FriendsAuthenticationActivity	activity;

	AuthenticationBackListener (FriendsAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.authentication_back_btn :
				activity.finish();
				break;
		}
	}

}
