/*
 * Handles message what 1, the value SendCodeTask passes with this handler on a 200 reply, by
 * disabling the code button and starting the countdown one second later.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

final class ForgetPasswordHandler extends Handler {

	private ForgetPasswordActivity activity;

	ForgetPasswordHandler (ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage (Message msg) {
		switch (msg.what) {
			case 1 :
				activity.getCodeButton.setOnClickListener(null);
				activity.handler.postDelayed(activity.countdownTask, 1000);
				break;
		}
	}
}
