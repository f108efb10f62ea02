/*
 * Lets a user request a verification code and submit it to recover a password. requestValidateCode
 * and submitResetPassword check the username and code locally, then either show a Toast naming the
 * first problem found or start SendCodeTask or CheckCodeTask. The click listener, handler and
 * countdown runnable are each constructed with the activity, and countdownSeconds is the state
 * they can share. context and resources are assigned in onCreate, and the static helpers read
 * them, so the helpers depend on onCreate having run.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends Activity{
	TextView getCodeButton;			//!< 获取验证码按钮
	private TextView backButton;			//!< 返回按钮
	private TextView confirmButton;		//!< 确认按钮
	EditText usernameEdit;				//!< 用户名输入框
	EditText securityCodeEdit;			//!< 安全码输入框
	String username = "";
	/**
	 * Starts at 120 and is set back to 120 by resetCountdown.
	 */
	int countdownSeconds = 120;			//!< 验证码倒计时秒数
	Context context;					
	Resources resources;
	
	String pendingCode;
	
	View.OnClickListener clickListener = new ForgetPasswordClickListener(this);
	
	Handler handler = new ForgetPasswordHandler(this);
	Runnable countdownTask = new CountdownRunnable(this);
	
	/**
	 * 重置倒计时为120秒
	 */
	static int resetCountdown(ForgetPasswordActivity activity, int seconds)
	{
		// The method returns the same value it stores, so a caller can use the result as the new
		// countdown start.
		activity.countdownSeconds = 120;
		return 120;
	}
	
	/**
	 * 校验用户名和验证码后提交找回密码请求
	 */
	static void submitResetPassword(ForgetPasswordActivity activity, String username, String code)
	{
		// 0:校验通过 1:用户名为空 2:验证码为空 3:用户名格式错误
		int styleResult = !AppUtils.isPhoneNumber(username) && !AppUtils.isEmailAddress(username) ? 3 : 0;
		// A code made only of spaces counts as empty here because it is trimmed before the
		// comparison.
		int codeResult = "".equals(code.trim()) || code == null ? 2 : styleResult;
		// The checks run in priority order: an empty username wins, then an empty code, then the
		// format result. For example, username "abc" that passes neither format check with code
		// "1234" gives 3, while an empty username gives 1 whatever the code is.
		switch("".equals(username) || username == null ? 1 : codeResult)
		{
		case 0:
			// CheckCodeTask receives the code exactly as typed, untrimmed.
			new CheckCodeTask(activity, activity.context, username, code).execute();
			break;
		case 1:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_username), Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_check_code), Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_username_style_error), Toast.LENGTH_LONG).show();
			break;
		default:
			new CheckCodeTask(activity, activity.context, username, code).execute();
			break;
		}
	}
	
	/**
	 * 校验用户名后请求发送验证码
	 */
	static void requestValidateCode(ForgetPasswordActivity activity, String username)
	{
		// 0:校验通过 1:用户名为空 2:用户名格式错误
		int styleResult = !AppUtils.isPhoneNumber(username) && !AppUtils.isEmailAddress(username) ? 2 : 0;
		// An empty username gives 1 before the format result is used; for example "" gives 1, and
		// "abc" passing neither format check gives 2.
		switch("".equals(username) || username == null ? 1 : styleResult)
		{
		case 0:
			// The final argument 1 is passed to SendCodeTask unchanged.
			new SendCodeTask(activity, activity.context, username, 1).execute();
			break;
		case 1:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_username), Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_username_style_error), Toast.LENGTH_LONG).show();
			break;
		default:
			new SendCodeTask(activity, activity.context, username, 1).execute();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_change_request);
		resources = getResources();
		// Must be set before any helper runs, since every Toast and task in this class takes
		// activity.context.
		context = this;
		backButton = (TextView) findViewById(R.id.find_password_back_btn);
		confirmButton = (TextView) findViewById(R.id.find_password_back_sure_btn);
		usernameEdit = (EditText) findViewById(R.id.find_password_back_edit_username);
		securityCodeEdit = (EditText) findViewById(R.id.find_password_back_edit_security_code);
		getCodeButton = (TextView) findViewById(R.id.find_password_back_get_validate_code);
		
		// Pre-fills the username field with the one held by the application instance.
		usernameEdit.setText(ProjectApplication.getInstance().getUsername());
		
		backButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		getCodeButton.setOnClickListener(clickListener);
		
	}
}
