/*
 * Change-password screen. onCreate binds the old, new and confirm fields and sends back and sure
 * clicks to one ModificationPasswordClickListener built on this activity. changePassword checks
 * the three strings and either shows a single error toast or starts a ModifyPasswordTask with
 * profileType and the new password.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;

public class ModificationPasswordActivity extends Activity {
	
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	Context context;
	Resources resources;
	String account;
	String confirmPassword;
	String newPassword;
	String oldPassword;
	private TextView backButton;
	private TextView sureButton;

	/**
	 * The profile type sent with the new password: 6 is the password.
	 */
	int profileType = 6;

	private View.OnClickListener clickListener = new  ModificationPasswordClickListener(this);

	/**
	 * 校验旧密码、新密码和确认密码，通过后提交修改；
	 * 0 为通过，1~5 为对应的错误提示
	 */
	static void changePassword(ModificationPasswordActivity activity, String oldPassword, String newPassword, String confirmPassword) {
		// The checks are built inside out, and each passes the previous result through when it
		// succeeds, so the outermost failure wins. The order is: old password empty or rejected by
		// AppUtils.isAlphanumeric (1), old password unequal to the stored one (2), new password
		// empty (3), new password not alphanumeric or outside 6 to 16 characters (4), confirmation
		// mismatch (5).
		int confirmResult = !newPassword.equals(confirmPassword) ? 5 : 0;
		int styleResult = !AppUtils.isAlphanumeric(newPassword) || newPassword.length() < 6 || newPassword.length() > 16 ? 4 : confirmResult;
		int emptyResult = "".equals(newPassword) || newPassword == null ? 3 : styleResult;
		int oldPasswordResult = !ProjectApplication.getInstance().getPassword().equals(oldPassword) ? 2 : emptyResult;
		// Example: correct old password, new and confirm both "abc12". The confirm check gives 0,
		// the style check gives 4 for five characters, 4 passes through both outer checks, and the
		// style error toast is shown.
		switch ("".equals(oldPassword) || oldPassword == null || !AppUtils.isAlphanumeric(oldPassword) ? 1 : oldPasswordResult) {
			case 0:
				// Only the new password is sent; the old and confirm values are used for the
				// checks alone.
				new ModifyPasswordTask(activity, activity.context, activity.profileType, newPassword).execute();
				break;
			case 1:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_old_password), Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_old_right_password), Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_enter_your_password), Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_password_style_error), Toast.LENGTH_LONG).show();
				break;
			case 5:
				Toast.makeText(activity.context, activity.resources.getString(R.string.task_password_is_not_surepassword), Toast.LENGTH_LONG).show();
				break;
			default:
				new ModifyPasswordTask(activity, activity.context, activity.profileType, newPassword).execute();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modification_password);
		context = this;
		resources = getResources();
		backButton = (TextView)findViewById(R.id.modification_password_back_btn);
		sureButton = (TextView)findViewById(R.id.modification_password_sure_btn);
		oldPasswordEdit = (EditText)findViewById(R.id.modification_password_edit_old_password);
		newPasswordEdit = (EditText)findViewById(R.id.modification_password_edit_new_password);
		confirmPasswordEdit  = (EditText)findViewById(R.id.modification_password_edit_sure_password);
		backButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);

	}
}
