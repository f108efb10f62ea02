/*
 * Checks the login fields when they lose focus and updates activity.loginEnabled, which the login
 * button reads. The username must pass the phone or email check. The password must pass the
 * alphanumeric check and be 6 to 16 characters long. A failing field gets an error with a warning
 * icon, and since each blur overwrites the flag, the field checked last decides it.
 */
package com.zentania.locationmanager;

import android.graphics.drawable.Drawable;
import android.support.v4.app.AppUtils;
import android.view.View;

/**
 * 登录控件焦点控制器
 *
 */
final class LoginFocusChangeListener implements View.OnFocusChangeListener {

    private LoginActivity activity;

    LoginFocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // setError with a Drawable draws the icon at the bounds it already has, so bounds are set
        // to the icon's intrinsic size first.
        final Drawable warningIcon = activity.getResources().getDrawable(R.drawable.edit_warning);
        warningIcon.setBounds(0, 0, warningIcon.getIntrinsicWidth(), warningIcon.getIntrinsicHeight());
        if (v.getId() == R.id.login_username) {
            String username;
            if (!hasFocus) {
                username = activity.usernameEdit.getText().toString();
                if (!AppUtils.isPhoneNumber(username) && !AppUtils.isEmailAddress(username)) {
                    activity.usernameEdit.setError(activity.getString(R.string.userInputTips), warningIcon);
                }
                // The username check sets loginEnabled to true whether or not the error above was
                // shown.
                activity.loginEnabled = true;
            }
        } else if (v.getId() == R.id.login_password) {
            String password;
            // 密码长度须在6到16位之间
            if (!hasFocus) {
                password = activity.passwordEdit.getText().toString();
                // A 5-character password fails the length test, and so does a 17-character one.
                // Lengths 6 to 16 pass it and leave the result to the alphanumeric check.
                if ((!AppUtils.isAlphanumeric(password)) || password.length() < 6 || password.length() > 16) {
                    activity.passwordEdit.setError(activity.getString(R.string.passwordInputTips), warningIcon);
                    activity.loginEnabled = false;
                } else {
                    activity.loginEnabled = true;
                }
            }
        }
    }

}
