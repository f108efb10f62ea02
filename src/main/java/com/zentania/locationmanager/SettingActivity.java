/*
 * Settings screen. The back button, the logout button and the notification toggle all send their
 * clicks to one SettingClickListener, which receives this activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.togglenButton.CustomToggleButton;

public class SettingActivity extends Activity {
	Context context;
	Resources resources;

	private TextView backButton;
	private TextView logoutButton;
	private CustomToggleButton notificationToggle;
	/**
	 * The listener is built during construction, before onCreate has found any of the views it is
	 * attached to.
	 */
	private View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		context = this;
		resources = getResources();
		backButton = (TextView) findViewById(R.id.set_back_btn);
		logoutButton = (TextView) findViewById(R.id.set_out_login);
		notificationToggle = (CustomToggleButton) findViewById(R.id.set_message_notification_toggle_btn);
		
		// The toggle shows the stored choice; a tap stores the new one.
		notificationToggle.setToggleOn(ProjectApplication.getInstance().isNotificationEnabled());
		notificationToggle.setOnClickListener(clickListener);

		backButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		// The toggle is read from the application only in onCreate. Returning to this screen does
		// not read the stored choice again.
		super.onResume();
	}
	
}
