package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the wearer profile after a change was stored: 1 head, 3 date, 4 height, 5 weight,
 * 6 sex.
 */
final class UserInfoHandler extends Handler {
	private MyLocationShoesUserInfoActivity activity;

	UserInfoHandler(MyLocationShoesUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
				activity.refreshUserInfo(activity.userInfo);
				break;
			default:
				break;
		}
	}
}
