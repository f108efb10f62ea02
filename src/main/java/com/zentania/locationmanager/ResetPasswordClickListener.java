/*
 * Handles the reset-password screen's buttons. Back closes the activity, and confirm reads both
 * password fields into the activity and hands them to checkAndResetPassword.
 */
package com.zentania.locationmanager;

import android.view.View;

/**
 * 重设密码界面的点击事件
 */
final class ResetPasswordClickListener implements View.OnClickListener {

    private ReSetPasswordActivity activity;

    ResetPasswordClickListener(ReSetPasswordActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        switch (v.getId()) {
            case R.id.reset_password_back_btn:
                activity.finish();
                break;
            case R.id.reset_password_sure_btn:
                // The text is trimmed, so leading or trailing spaces never reach the check; for
                // example, "  ab " becomes "ab".
                activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
                activity.sureWord = activity.sureNewPasswordEdit.getText().toString().trim();
                ReSetPasswordActivity.checkAndResetPassword(activity, activity.newPassword, activity.sureWord);
                break;
        }
    }
}
