/*
 * Routes the forgot-password screen's three buttons. Back closes the screen, get-code starts a
 * 120-second countdown and requests a code, and confirm submits the typed username and code.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {

	private ForgetPasswordActivity activity;

	ForgetPasswordClickListener (ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.find_password_back_btn:
				activity.finish();
				break;
			case R.id.find_password_back_get_validate_code:
				// The username is read and trimmed at click time and stored on the activity, and
				// the confirm button reads it again rather than reusing this value.
				activity.username = activity.usernameEdit.getText().toString().trim();
				
				ForgetPasswordActivity.resetCountdown(activity, 120);// 设置120秒倒计时
				
				ForgetPasswordActivity.requestValidateCode(activity, activity.username);
				break;
			case R.id.find_password_back_sure_btn:
				
				activity.username = activity.usernameEdit.getText().toString().trim();
				activity.pendingCode = activity.securityCodeEdit.getText().toString().trim();
				
				ForgetPasswordActivity.submitResetPassword(activity, activity.username, activity.pendingCode);
				
				break;
		}
	}
}
