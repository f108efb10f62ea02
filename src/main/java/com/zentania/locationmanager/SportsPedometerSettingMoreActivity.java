/*
 * Shows the pedometer's extra profile options (sex, birthday, height and weight). Clicks on them
 * and on the back button all go to one SportsPedometerMoreClickListener. onCreate inflates the
 * layout, stores the context and resources in package-visible fields, finds the five views and
 * attaches the shared listener to each.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SportsPedometerSettingMoreActivity extends Activity {

	private TextView backButton;// 返回按钮

	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout weightLayout;

	/**
	 * One listener instance serves all five views. It is created by the field initialiser with
	 * this activity, before onCreate runs.
	 */
	private View.OnClickListener clickListener = new SportsPedometerMoreClickListener(this);

	Resources resources;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sports_pedometer_set_detail_info);
		context = SportsPedometerSettingMoreActivity.this;
		// context and resources are set before any listener is attached, so clicks handled after
		// onCreate find them set.
		resources = getResources();

		backButton = (TextView) findViewById(R.id.sports_pedometer_set_more_back_btn);
		sexLayout = (RelativeLayout) findViewById(R.id.sports_pedometer_set_more_sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.sports_pedometer_set_more_birthday_layout);
		heightLayout = (RelativeLayout) findViewById(R.id.sports_pedometer_set_more_height_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.sports_pedometer_set_more_weight_layout);

		backButton.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
		birthdayLayout.setOnClickListener(clickListener);
		heightLayout.setOnClickListener(clickListener);
		weightLayout.setOnClickListener(clickListener);
	}

}
