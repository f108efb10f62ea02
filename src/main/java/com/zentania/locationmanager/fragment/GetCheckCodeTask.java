package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;
import android.widget.Toast;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Get check code task
 *
 */
final class GetCheckCodeTask extends AsyncTask
{
	/** Context */
	private Context context;
	
	/** Parent fragment */
	private RegisterFragment fragment;
	
	/** User name the check code is sent for */
	private String phone;
	
	/** Type, always 0 */
	private int type;
	
	/**
	 * Constructor with parent fragment, context and
	 * user name as input parameters.
	 * @param context
	 * @param phone
	 */
	public GetCheckCodeTask(RegisterFragment fragment, Context context, String phone, int type)
	{
		this.fragment = fragment;
		this.context = context;
		this.phone = phone;
		this.type = 0;
	}
	
	/**
	 * Request check code from server.
	 * @return {@link HashMap}
	 */
	private HashMap requestCheckCode()
	{
		HashMap result = null;
		try
		{
			result = ServerRequests.buildSendCheckCodeRequest(context, phone, type);
		} catch (Exception e)
		{
			e.printStackTrace();
			result = HttpUtil.buildResult(700, "", "");
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return requestCheckCode();
	}
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// The dialog is stored on the fragment so onPostExecute can dismiss it. RegisterTask
		// writes the same field.
		fragment.progressDialog = new LoadingDialogBuilder(context, "发送验证码……").create();
		fragment.progressDialog.show();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		HashMap re = (HashMap)result;
		super.onPostExecute(re);
		// The dialog is dismissed before the code is checked, whatever the result.
		fragment.progressDialog.dismiss();
		switch ((Integer)re.get("code"))
		{
		case 200:
			// countdownHandler and 1 are passed to AppUtils.sendMessage. RegisterCountdownHandler treats what 1 as
			// the start of the countdown.
			AppUtils.sendMessage(fragment.countdownHandler, 1, null);
			new MessageDialogBuilder(fragment.getActivity())
					.setTitle(fragment.resources.getString(R.string.task_get_check_code_success))
					.setNegativeButton(fragment.resources.getString(R.string.sure), new CheckCodeDialogListener(this))
					.create().show();
			break;
		case 600:
			// 600 gets the short no-connection toast. Any other code gets the longer send-failed
			// toast, and the countdown does not start.
			Toast.makeText(context, fragment.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(context, fragment.resources.getString(R.string.task_send_register_code_fail), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
