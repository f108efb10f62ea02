/*
 * Base for one-shot server calls. Subclasses build the request in request() and react in
 * onSuccess() or onFailure(), while this class runs the call off the UI thread and sends the
 * result code back on it. Calls happen in this order: onPreExecute, then request() in the
 * background, then onPostExecute on the UI thread.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Sends request() in the background, with a loading dialog while it runs when given a loading
 * text. Code 200 runs onSuccess, 600 shows the no-connection toast, any other code onFailure
 * (by default the given failure text).
 */
abstract class ServerTask extends AsyncTask {
	/**
	 * Package-private so that subclasses can use the same context in their requests and callbacks.
	 */
	Context context;
	private int failText;
	private String loadingText;
	private Dialog progressDialog;

	ServerTask(Context context, int failText, String loadingText) {
		this.context = context;
		this.failText = failText;
		this.loadingText = loadingText;
	}

	abstract HashMap request() throws Exception;

	abstract void onSuccess(HashMap result);

	/**
	 * Subclasses may override this to react to particular codes. Here every code reaches the same
	 * toast.
	 */
	void onFailure(int code) {
		AppUtils.showFailureToast(context.getResources().getString(failText));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (loadingText != null) {
			progressDialog = new LoadingDialogBuilder(context, loadingText).create();
			progressDialog.show();
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Any exception thrown by request() becomes code 700. It is neither 200 nor 600, so it
		// ends in onFailure.
		HashMap result = null;
		try {
			result = request();
		} catch (Exception e) {
			e.printStackTrace();
			result = HttpUtil.buildResult(700, "", "");
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object o) {
		HashMap result = (HashMap) o;
		super.onPostExecute(result);
		// The dialog is dismissed before the callbacks run, so an onSuccess that finishes the
		// activity leaves no dialog open.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The result map must hold an Integer under "code". The value is unboxed here.
		int code = (Integer) result.get("code");
		if (code == 200) {
			onSuccess(result);
		} else if (code == 600) {
			AppUtils.showInfoToast(context.getResources().getString(R.string.task_no_connection));
		} else {
			onFailure(code);
		}
	}
}
