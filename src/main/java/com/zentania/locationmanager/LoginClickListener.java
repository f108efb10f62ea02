/*
 * Routes clicks on the login screen by view id. Back finishes the activity, the three social
 * buttons pass a constant of n to LoginActivity.authorizePlatform, register and forgot-password
 * start their own activities, and the login button reads both fields before deciding whether to
 * call LoginActivity.login.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.n;

/**
 * 登录控件监听器
 * 
 */
final class LoginClickListener implements View.OnClickListener {

	private LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back_btn:
			activity.finish();
			break;

		case R.id.login_qq:
			LoginActivity.authorizePlatform(activity, n.QQ);
			break;
		case R.id.login_weibo:
			LoginActivity.authorizePlatform(activity, n.SINA);
			break;
		case R.id.login_weixin:
			LoginActivity.authorizePlatform(activity, n.WEIXIN);
			break;

		case R.id.login_register_btn:
			Intent registerIntent = new Intent(activity.context, RegisterActivity.class);
			activity.startActivity(registerIntent);
			break;
		case R.id.login_forget_password_btn:
			Intent forgetPasswordIntent = new Intent(activity.context, ForgetPasswordActivity.class);
			activity.startActivity(forgetPasswordIntent);
			break;
		case R.id.login_button:
			// account and password are trimmed and stored on the activity first, so
			// LoginActivity.login reads them from there. A field of spaces only counts as empty.
			activity.account = activity.usernameEdit.getText().toString().trim();
			activity.password = activity.passwordEdit.getText().toString().trim();
			// Login runs only when the last focus check left loginEnabled true and both trimmed
			// fields are non-empty. Otherwise a long toast shows the edit error.
			if (activity.loginEnabled && !"".equals(activity.account) && !"".equals(activity.password)) {
				LoginActivity.login(activity);
			}
			else {
				Toast.makeText(activity.context, activity.resources
						.getString(R.string.edit_error), Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}
}
