/*
 * Checks a username and check code against the server in the background and, on success, moves on
 * to the password reset screen. A private loading dialog is shown before the request and dismissed
 * first thing in onPostExecute. If the request throws, the exception becomes a 700 result, so the
 * switch still gets a map to read.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Verifies username plus check code through buildResetPasswordRequest with no password. On 200 it hands
 * both to ReSetPasswordActivity and closes this screen.
 */
final class CheckCodeTask extends AsyncTask<Void, Void, HashMap> {

	private Context				context;
	private Dialog				progressDialog;

	private String				username;
	private String				checkCode;

	private ForgetPasswordActivity	activity;

	public CheckCodeTask (ForgetPasswordActivity activity, Context mContext, String username, String pendingCode) {
		this.activity = activity;
		this.context = mContext;
		this.username = username;
		this.checkCode = pendingCode;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		// The loading text is a fixed literal, not a string resource.
		progressDialog = new LoadingDialogBuilder(context, "发送验证码……").create();
		progressDialog.show();
	}

	@Override
	protected HashMap doInBackground (Void... params) {
		return verifyCheckCode();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		switch ((Integer) result.get("code")) {
			case 200 :
				
				// The extras carry the same username and code that this request accepted, under
				// intent_username and intent_check_code.
				Intent intent = new Intent(context,ReSetPasswordActivity.class);
				intent.putExtra("intent_username", username);
				intent.putExtra("intent_check_code", checkCode);
				
				activity.startActivity(intent);
				// Finishing removes the forgot-password screen, so pressing back on the reset
				// screen does not return here.
				activity.finish();
				
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			// Any code other than 200 or 600, including 700 from a thrown request, shows the
			// wrong-code message for a long duration.
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_get_check_code_is_wrong), Toast.LENGTH_LONG).show();				
				break;
		}
	}

	/**
	 * Exceptions are printed, and the map gets code 700.
	 */
	private HashMap verifyCheckCode () {
		HashMap map = null;
		try {
			map = ServerRequests.buildResetPasswordRequest(context, username, null, checkCode, false);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

}
