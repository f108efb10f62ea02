/*
 * Final step of a password reset. onCreate takes the username and check code from the launching
 * intent, and both buttons share one listener. checkAndResetPassword validates the two entered
 * passwords. It then either shows one error toast or starts ResetPasswordTask with the username,
 * the new password and the check code.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 
 * 重新设置密码
 */
public class ReSetPasswordActivity extends Activity {

	private TextView backButton;
	private TextView sureButton;

	//The context
	Context context;
	Resources resources;
	
	EditText newPasswordEdit;
	EditText sureNewPasswordEdit;
	
	/*需要初始化的信息 */
	String username;
	String checkCode;
	
	String newPassword;
	String sureWord;
	
	/*
	 * 执行修改密码操作的时候需要密码和确认密码匹配
	 */

	//The listener
	private View.OnClickListener clickListener = new ResetPasswordClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		this.resources = this.getResources();
		this.context = this;
		
		Intent myintent = this.getIntent();
		this.username = myintent.getStringExtra("intent_username");
		this.checkCode = myintent.getStringExtra("intent_check_code");
		
		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.reset_password_back_btn);
		this.sureButton = (TextView) this.findViewById(R.id.reset_password_sure_btn);
		this.newPasswordEdit = (EditText) this.findViewById(R.id.reset_password_edit_new_password);
		this.sureNewPasswordEdit = (EditText) this.findViewById(R.id.reset_password_edit_sure_new_password);
		// Bind listener
		this.backButton.setOnClickListener(clickListener);
		this.sureButton.setOnClickListener(clickListener);
	}

	// 校验密码：1 为空，2 格式错误或长度不在6-16之间，3 两次密码不一致，其余执行重置
	static void checkAndResetPassword(ReSetPasswordActivity activity, String password, String surePassword) {
		// All checks are computed up front, and nesting sets their priority: empty beats format,
		// and format beats mismatch. For example, "abc" confirmed as "abd" gives notMatchResult 3,
		// but a length of 3 is below 6, so styleResult is 2. The password is not empty, so 2
		// stands and the format toast shows.
		int notMatchResult = !password.equals(surePassword) ? 3 : 0;
		// The accepted length is 6 to 16 inclusive, and the password must also pass
		// AppUtils.isAlphanumeric.
		int styleResult = !AppUtils.isAlphanumeric(password) || password.length() < 6 || password.length() > 16 ? 2 : notMatchResult;
		switch ("".equals(password) || password == null ? 1 : styleResult) {
		case 1:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_password), Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_password_style_error), Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_password_is_not_surepassword), Toast.LENGTH_LONG).show();
			break;
		default:
			// Reached only with result 0: a non-empty, well-formed password that equals its
			// confirmation.
			new ResetPasswordTask(activity, activity.context, activity.username, password, activity.checkCode).execute();
			break;
		}
	}
}
