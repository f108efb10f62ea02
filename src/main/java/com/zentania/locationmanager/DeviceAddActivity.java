/*
 * Form for binding a new device by name and uuid. Both buttons share one click listener and both
 * edit fields share one focus listener, each created with this activity; onCreate only finds the
 * views and attaches them.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class DeviceAddActivity extends Activity {
	
	private TextView backButton;
	private TextView bindButton;
	EditText nameEdit;
	EditText uuidEdit;
	
	Dialog dialog;	
	
	// 一些基本资源
	Context context;
	Resources resources;

	// 设置点击事件
	private View.OnClickListener clickListener = new DeviceAddClickListener(this);
	/**
	 * Field initializers run before onCreate, so these listeners hold the activity before its
	 * views and context fields are set.
	 */
	private View.OnFocusChangeListener focusListener = new DeviceAddFocusListener(this);

	/*
	 * 
	 * 界面布局
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_add);
		
		// 初始化
		context = this;
		resources = this.getResources();
		
		backButton = (TextView) this.findViewById(R.id.device_add_back_btn);
		bindButton = (TextView)this.findViewById(R.id.add_device_bind_button);
		nameEdit = (EditText)this.findViewById(R.id.add_device_name);
		uuidEdit = (EditText)this.findViewById(R.id.add_device_uuid);

		// 添加返回按钮点击事件
		backButton.setOnClickListener(clickListener);
		bindButton.setOnClickListener(clickListener);
		nameEdit.setOnFocusChangeListener(focusListener);
		uuidEdit.setOnFocusChangeListener(focusListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
