/*
 * Lists four further profile entries (sex, birthday, height and weight) plus a back button, and
 * sends clicks on all five views to one shared listener built with this activity. The activity
 * only finds the views and binds them; what each click does lies in that listener.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 编辑更多信息
 */
public class PersonalMoreInfoActivity extends Activity {

	private TextView backButton;
	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout weightLayout;
	
	//The context
	Context context;
	Resources resources;
	
	//The listener
	private View.OnClickListener clickListener = new PersonalMoreInfoClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_more_info);
		
		// These fields are package-visible, so other classes in this package can read them.
		context = this;
		resources = getResources();
		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.personal_more_info_back_btn);
		this.sexLayout = (RelativeLayout) this.findViewById(R.id.personal_more_info_sex_layout);
		this.birthdayLayout = (RelativeLayout) this.findViewById(R.id.personal_more_info_birthday_layout);
		this.heightLayout = (RelativeLayout) this.findViewById(R.id.personal_more_info_height_layout);
		this.weightLayout = (RelativeLayout) this.findViewById(R.id.personal_more_info_weight_layout);
		// Bind listener
		this.backButton.setOnClickListener(clickListener);
		this.sexLayout.setOnClickListener(clickListener);
		this.birthdayLayout.setOnClickListener(clickListener);
		this.heightLayout.setOnClickListener(clickListener);
		this.weightLayout.setOnClickListener(clickListener);
	}
}
