/*
 * Sends a profile update with the new password from a background thread and reports the outcome.
 * onPreExecute creates and shows the loading dialog that onPostExecute later dismisses, so the
 * task must be started through execute for the dialog field to be set. On code 200 the new
 * password is stored through ProjectApplication.setPassword, a long toast confirms it and the
 * activity finishes. Code 500 does nothing, 600 shows the no-connection toast and any other code
 * shows the login-failure text.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Sends the new password under profileType off the main thread and shows a loading dialog meanwhile.
 */
final class ModifyPasswordTask extends AsyncTask{

	private ModificationPasswordActivity activity;
	private Dialog dialog;
	private Context context;
	/**
	 * profileType is passed unchanged to buildUserProfileRequest together with the new password.
	 */
	private int profileType;
	private String newPassword;

	public ModifyPasswordTask(ModificationPasswordActivity activity, Context context,int profileType, String newPassword) {
		this.activity = activity;
		this.context = context;
		this.profileType = profileType;
		this.newPassword = newPassword;
	}
	
	private HashMap requestModifyPassword() {
		HashMap hashMap = null;
		try {
			// Any exception is printed, and code 700 is returned.
			hashMap = ServerRequests.buildUserProfileRequest(context, profileType,newPassword);
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = HttpUtil.buildResult(700, "", "");
		}
		return hashMap;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return requestModifyPassword();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		dialog.dismiss();
		switch ((Integer) result.get("code")) {
		case 200:
			// 本地保存的密码同步更新
			ProjectApplication.getInstance().setPassword(newPassword);
			
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_password_modification_success), Toast.LENGTH_LONG).show();
			activity.finish();
			
			break;
		case 500:
			break;
		case 600:
			AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
			break;
		default:
			AppUtils.showFailureToast(activity.resources.getString(R.string.task_login_fail));
			break;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog uses the literal "..." as its message rather than a string resource.
		dialog = new LoadingDialogBuilder(context, "...").create();
		dialog.show();
	}
}
