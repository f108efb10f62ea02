/*
 * Requests a check code in the background behind a private loading dialog. On the UI thread it
 * then dismisses that dialog and reacts to the server code. A request exception becomes a 700
 * result, which lands in the failure branch.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Asks the server to send a check code to the given number. On 200 it also passes the activity
 * handler and 1 to AppUtils.sendMessage, then shows a confirmation dialog.
 */
final class SendCodeTask extends AsyncTask<Void, Void, HashMap> {

	private Context				context;
	private Dialog				progressDialog;

	private String				number;
	private int					type;

	private ForgetPasswordActivity	activity;

	public SendCodeTask (ForgetPasswordActivity activity, Context mContext, String pendingPhone, int requestedType) {
		this.activity = activity;
		this.context = mContext;
		this.number = pendingPhone;
		// the passed type is ignored; this task always requests type 1
		this.type = 1;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		// The loading text is a fixed literal rather than a string resource.
		progressDialog = new LoadingDialogBuilder(context, "发送验证码……").create();
		progressDialog.show();
	}

	@Override
	protected HashMap doInBackground (Void... params) {
		return requestCode();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		// 200 signals the handler and shows the confirmation, and 600 toasts no connection. Any
		// other code, such as 700, toasts the send-failure text for a long duration.
		switch ((Integer) result.get("code")) {
			case 200 :
				// The 1 matches the what value that ForgetPasswordHandler acts on by disabling the
				// code button and starting the countdown.
				AppUtils.sendMessage(activity.handler, 1, null);
				// The dialog has only a negative button, labelled with the confirm string, and its
				// listener just dismisses the dialog.
				new MessageDialogBuilder(context).setTitle(activity.resources.getString(R.string.task_get_check_code_success))
						.setNegativeButton(activity.resources.getString(R.string.sure), new SendCodeSuccessListener(this))
						.create().show();
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_send_register_code_fail), Toast.LENGTH_LONG).show();				
				break;
		}
	}

	/**
	 * Exceptions are printed, and the map gets code 700.
	 */
	private HashMap requestCode () {
		HashMap map = null;
		try {
			map = ServerRequests.buildSendCheckCodeRequest(context, number, type);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

}
