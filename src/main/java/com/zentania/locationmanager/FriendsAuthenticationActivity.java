/*
 * Shows the friend-authentication layout; its only wired control is the back button, which is
 * handled by an AuthenticationBackListener built with this activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 好友认证Activity
 */
public class FriendsAuthenticationActivity extends Activity{
	private TextView backButton;			//!< 返回按钮
	
	private View.OnClickListener clickListener = new AuthenticationBackListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		
		backButton = (TextView) findViewById(R.id.authentication_back_btn);
		backButton.setOnClickListener(clickListener);
	}
}
