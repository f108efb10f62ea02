/*
 * Add-friend page whose back, search and add buttons share one FriendsSearchingClickListener;
 * addButton, resultLayout and progressDialog are package-visible so that other classes in the
 * package can reach them.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 添加好友页面
 */
public class FriendsSearchingActivity extends Activity{
	private TextView backButton;					//!< 返回按钮
	private TextView usernameSearchButton;			//!< 搜索按钮
	TextView addButton;								//!< 添加按钮
	Resources resources;							
	RelativeLayout resultLayout;
	Dialog progressDialog;
	
	private View.OnClickListener clickListener = new FriendsSearchingClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_friends);
		resources = getResources();
		backButton = (TextView) findViewById(R.id.search_friends_back_btn);
		usernameSearchButton = (TextView) findViewById(R.id.search_friends_username_search_btn);
		
		addButton = (TextView) findViewById(R.id.search_friends_add_btn);
		resultLayout = (RelativeLayout) findViewById(R.id.search_friends_info);
		backButton.setOnClickListener(clickListener);
		usernameSearchButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		
		// Starts AddSearchedFriendTask as soon as the page opens, before any button is pressed,
		// with the username and the second argument written here.
		new AddSearchedFriendTask(this,this,"demo_user","").execute();
	}
}
