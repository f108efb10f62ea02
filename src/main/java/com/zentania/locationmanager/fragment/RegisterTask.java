package com.zentania.locationmanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Register task to register user information.
 *
 */
final class RegisterTask extends AsyncTask
{
	
	/** Context */
	private Context context;
	
	/** Parent fragment */
	private RegisterFragment fragment;
	
	/** String value of user name/EMail */
	private String username;
	
	/** String value of password */
	private String password;
	
	/** String value of check code */
	private String validateCode;
	
	/**
	 * Constructor with parent fragment, context and
	 * the user information.
	 * @param username
	 * @param password
	 * @param validateCode
	 */
	public RegisterTask(RegisterFragment fragment, Context context, String username, String password, String validateCode)
	{
		// The click listener trims all three values before passing them in.
		this.fragment = fragment;
		this.context = context;
		this.username = username;
		this.password = password;
		this.validateCode = validateCode;
	}
	
	/**
	 * Request register with information as parameters.
	 * @return {@link HashMap}
	 */
	private HashMap requestRegister()
	{
		HashMap result = null;
		try
		{
			result = ServerRequests.buildRegisterRequest(context, username, password, validateCode);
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
		return requestRegister();
	}
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// This uses the same progressDialog field as GetCheckCodeTask, so a task started later
		// replaces the stored dialog.
		fragment.progressDialog = new LoadingDialogBuilder(context, "账号注册……").create();
		fragment.progressDialog.show();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		HashMap re = (HashMap)result;
		super.onPostExecute(re);
		fragment.progressDialog.dismiss();
		// Success here is 201, not the 200 used by the check code task. 600 shows the
		// no-connection toast. Any other code only closes the dialog, with no message.
		switch ((Integer)re.get("code"))
		{
		case 201:
			// The username is stored on the application before the activity closes.
			ProjectApplication.getInstance().setUsername(username);
			Toast.makeText(context, fragment.resources.getString(R.string.task_register_success), Toast.LENGTH_LONG).show();
			// This finishes the whole host activity, not just this fragment.
			((Activity) context).finish();
			break;
		case 600:
			Toast.makeText(context, fragment.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
