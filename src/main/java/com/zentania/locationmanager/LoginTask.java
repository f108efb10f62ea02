/*
 * Sends the login request from a background thread and applies the server's answer on the UI
 * thread. requestLogin builds the result map, and onPostExecute dismisses activity.dialog and
 * switches on its "code" entry. On 200 it saves account and password on the activity and parses
 * the "data" string with LoginDataParser to store the chosen device in ProjectApplication. It then
 * finishes with result 102, while other codes show a toast.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.LoginDataParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Sends the login request off the main thread. activity.dialog must be set before execute,
 * because onPostExecute dismisses it.
 */
final class LoginTask extends AsyncTask {

	private LoginActivity activity;
	private Context context;
	private String account;
	private String password;
	private String deviceId;

	public LoginTask(LoginActivity activity, Context context, String deviceId, String account, String password) {
		this.activity = activity;
		this.context = context;
		this.account = account;
		this.password = password;
		this.deviceId = deviceId;
	}

	/**
	 * Any exception from the request is printed, and code 700 is returned instead.
	 */
	private HashMap requestLogin() {
		HashMap hashMap = null;
		try {
			hashMap = ServerRequests.buildLoginRequest(context, deviceId, account, password);
		} catch (Exception e) {
			e.printStackTrace();
			hashMap = HttpUtil.buildResult(700, "", "");
		}
		return hashMap;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestLogin();
	}

	@Override
	protected void onPostExecute(Object o) {

		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		activity.dialog.dismiss();
		// Code 500 is consumed with no message. 400, 422, 700 and any unlisted code share the
		// login-failure toast, and 600 shows the no-connection info toast.
		switch ((Integer) result.get("code")) {
			case 200:
				// 存入用户信息（用户名、密码必选，其它可选）

				activity.saveUserInfo(account, password);
				AppUtils.showSuccessToast(activity.resources.getString(R.string.task_login_success));

				// A success map must hold a "data" entry. Its string form is what LoginDataParser
				// reads, and parse must run before getChoiceDevice.
				String data = result.get("data").toString();
				LoginDataParser parser = new LoginDataParser(data);
				parser.parse();

				ProjectApplication.getInstance().saveChoiceDevice(parser.getChoiceDevice());

				Intent intent = new Intent();
				// Result 102 with an empty intent is set before the activity finishes.
				activity.setResult(102, intent);
				activity.finish();
				break;
			case 500:
				break;
			case 400:
				AppUtils.showFailureToast(activity.resources.getString(R.string.task_login_fail));
				break;
			case 422:
				AppUtils.showFailureToast(activity.resources.getString(R.string.task_login_fail));
				break;
			case 600:
				AppUtils.showInfoToast(activity.resources.getString(R.string.task_no_connection));
				break;
			case 700:
				AppUtils.showFailureToast(activity.resources.getString(R.string.task_login_fail));
				break;
			default:
				AppUtils.showFailureToast(activity.resources.getString(R.string.task_login_fail));
				break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
