/*
 * Login screen. onCreate binds the account and password fields, the register, back, login and
 * forgot-password buttons and three third-party login icons. It sends every one of those clicks to
 * one LoginClickListener and both field focus changes to one LoginFocusChangeListener. Static
 * helpers take the activity as an argument and work on its fields: login reads the device id hash,
 * shows a loading dialog and starts a LoginTask with the account and password fields, while
 * authorizePlatform and fetchPlatformInfo hand a platform to umengShare with a listener built on
 * the activity. saveUserInfo and saveThirdPartyAccount write the session into the
 * ProjectApplication singleton, and onResume reads the stored username and password back into the
 * fields.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;
import com.umeng.socialize.b.c;
import com.umeng.socialize.b.d;
import com.umeng.socialize.sharing.a;
import com.umeng.socialize.sharing.j;

public class LoginActivity extends Activity {
	
	EditText usernameEdit;
	EditText passwordEdit;
	Context context;
	Resources resources;
	Dialog dialog;
	/**
	 * Passed to LoginTask by login; nothing in this class assigns them, so they are null unless
	 * set from outside before login runs.
	 */
	String account;
	String password;
	
	private ImageView weixinButton;
	private ImageView qqButton;
	private ImageView weiboButton;
	private TextView registerButton;
	private TextView backButton;
	private TextView loginButton;
	private TextView forgetPasswordButton;

	/**友盟分享*/
	d umengShare = c.a("com.umeng.share");
	/**
	 * Refreshed from ProjectApplication at the start of every login call, so an older value never
	 * reaches LoginTask.
	 */
	String deviceIdHash = "";
	boolean loginEnabled = true;
	
	/**
	 * Built with this during field initialisation, so one listener instance is shared by all seven
	 * clickable views wired in onCreate.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);
	private View.OnFocusChangeListener focusListener = new LoginFocusChangeListener(this);

	/**
	 * 通过第三方平台授权
	 */
	static void authorizePlatform(LoginActivity activity, com.umeng.socialize.bean.n platform) {
		activity.umengShare.a(activity, platform, new LoginShareListener(activity));
	}

	/**
	 * 保存第三方登录账号信息
	 */
	static void saveThirdPartyAccount(LoginActivity activity, String id, String name) {
		ProjectApplication.getInstance().setThirdPartyId(id);
		ProjectApplication.getInstance().setThirdPartyName(name);
		ProjectApplication.getInstance().setThirdPartyLogin(true);
	}

	/**
	 * 获取第三方平台信息
	 */
	static void fetchPlatformInfo(LoginActivity activity, com.umeng.socialize.bean.n platform) {
		activity.umengShare.a(activity, platform, new LoginUserInfoListener(activity));
	}

	/**
	 * 显示加载框并开始登录
	 */
	static void login(LoginActivity activity) {
		activity.deviceIdHash = ProjectApplication.getInstance().getDeviceIdHash();
		// Stored in the dialog field, which each call replaces; the empty-hash branch below
		// dismisses it at once.
		activity.dialog = new LoadingDialogBuilder(activity.context,
				activity.resources.getString(R.string.task_login_load)).create();
		activity.dialog.show();
		// An empty hash ends here: the dialog is dismissed and a failure toast shown. LoginTask
		// needs the hash, so it is not started.
		if (activity.deviceIdHash.length() == 0) {
			activity.dialog.dismiss();
			Toast.makeText(activity.context, activity.resources.getString(R.string.task_login_fail), Toast.LENGTH_LONG).show();
		} else {
			new LoginTask(activity, activity.context, activity.deviceIdHash, activity.account, activity.password).execute();
		}
	}

	/**
	 * Stores the account that just logged in and marks the session as logged in.
	 */
	final void saveUserInfo(String account, String password) {
		// onResume reads these username and password values back into the input fields, so a
		// successful save refills the form the next time this screen returns.
		ProjectApplication.getInstance().setUsername(account);
		ProjectApplication.getInstance().setPassword(password);
		ProjectApplication.getInstance().setLoginState(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null and make the listener wiring fail.
		setContentView(R.layout.activity_login);
		context = this;
		resources = getResources();
		
		registerButton = (TextView)findViewById(R.id.login_register_btn);
		backButton = (TextView)findViewById(R.id.login_back_btn);
		loginButton = (TextView)findViewById(R.id.login_button);
		forgetPasswordButton = (TextView)findViewById(R.id.login_forget_password_btn);
		usernameEdit = (EditText)findViewById(R.id.login_username);
		passwordEdit = (EditText)findViewById(R.id.login_password);
		// 第三方登录按钮View对象
		qqButton = (ImageView)findViewById(R.id.login_qq);
		weiboButton = (ImageView)findViewById(R.id.login_weibo);
		weixinButton = (ImageView)findViewById(R.id.login_weixin);
		
		registerButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		forgetPasswordButton.setOnClickListener(clickListener);
		qqButton.setOnClickListener(clickListener);
		weiboButton.setOnClickListener(clickListener);
		weixinButton.setOnClickListener(clickListener);
		usernameEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);

		// 友盟分享
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		//添加QQ支持，并且设置QQ分享内容的target url  
		j qqSsoHandler = new j(this, appId, appKey);
		qqSsoHandler.c("http://www.umeng.com");
		qqSsoHandler.f();

		new a(this, appId, appKey).f();
		
		//添加微信支持
        com.umeng.socialize.weixin.a.a wxHandler = new com.umeng.socialize.weixin.a.a(this, "YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");    
        wxHandler.f();

        // Built with the same id and secret as wxHandler; the only difference is the b(true) call
        // before f().
        com.umeng.socialize.weixin.a.a wxCircleHandler = new com.umeng.socialize.weixin.a.a(this, "YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");    
        wxCircleHandler.b(true);    
        wxCircleHandler.f(); 
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Runs each time the screen comes to the front, replacing any typed text with the stored
		// credentials.
		usernameEdit.setText(ProjectApplication.getInstance().getUsername());
		passwordEdit.setText(ProjectApplication.getInstance().getPassword());
	}
	
}
