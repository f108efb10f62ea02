/*
 * Handles the password screen's buttons. Back finishes the activity, and confirm stores the
 * trimmed old, new and confirmation passwords on the activity before passing them to
 * ModificationPasswordActivity.changePassword.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ModificationPasswordClickListener implements View.OnClickListener {

	private ModificationPasswordActivity activity;

	ModificationPasswordClickListener(ModificationPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.modification_password_back_btn:
			activity.finish();
			break;
		case R.id.modification_password_sure_btn:
			// Trimming means surrounding spaces are never passed on as part of a password.
			activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
			activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
			activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
			ModificationPasswordActivity.changePassword(activity, activity.oldPassword, activity.newPassword, activity.confirmPassword);
			break;
		default:
			break;
		}
	}
}
