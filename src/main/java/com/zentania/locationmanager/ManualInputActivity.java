/*
 * Form screen with nickname, phone and bind number fields and back, yes and no buttons, whose
 * clicks all go to one ManualInputClickListener built on this activity. When an activity it
 * started returns, result code 118 makes this screen finish with 116, 119 is passed on unchanged,
 * and any other code leaves the screen open.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.locationmanager.widget.ClearEditText;

public class ManualInputActivity extends Activity {
	
	Context context;
	Resources resources;
	EditText nicknameEdit;
	EditText phoneEdit;
	EditText bindNumberEdit;
	private TextView backButton;
	private TextView yesButton;
	private TextView noButton;

	private View.OnClickListener clickListener = new ManualInputClickListener(this);

	/**
	 * 始终返回 null
	 */
	static ClearEditText clearEditTextOf(ManualInputActivity activity) {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The choice rests on resultCode alone and ignores requestCode, so any child that returns
		// 118 or 119 closes this screen.
		switch(resultCode){
		case 118:
			// An empty Intent is returned as data, so the caller gets the code and no extras.
			this.setResult(116, new Intent());
			this.finish();
			break;
		case 119:
			this.setResult(119, new Intent());
			this.finish();
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_zentania);
		resources = getResources();
		backButton = (TextView)findViewById(R.id.bind_zentania_back_btn);
		backButton.setOnClickListener(clickListener);
		context = this;
		
		this.nicknameEdit = (EditText)this.findViewById(R.id.et_bind_zentania_nickname);
		this.phoneEdit = (EditText)this.findViewById(R.id.et_bind_zentania_phone_number);
		this.bindNumberEdit = (EditText)this.findViewById(R.id.et_bind_zentania_bind_number);
		this.yesButton = (TextView)this.findViewById(R.id.bind_zentania_yes);
		this.noButton = (TextView)this.findViewById(R.id.bind_zentania_no);

		// 点击“添加”
		this.yesButton.setOnClickListener(this.clickListener);
		// 点击“取消”
		this.noButton.setOnClickListener(this.clickListener);
	}
}
