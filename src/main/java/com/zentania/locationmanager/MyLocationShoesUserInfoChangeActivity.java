/*
 * Edits one field of a tracker's profile (nickname, height or weight, chosen by an integer extra
 * of 1, 2 or 3) in a single text box. onCreate looks up the record in ObjectCache by the tracker
 * id extra and pre-fills the box for that type. updateUserInfo writes a new value into the cache
 * by uuid, persists it with AppUtils.saveTracker, and re-saves the chosen device when this tracker
 * is that device.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.ClearEditText;

/**
 * 必回家修改用户资料界面 昵称、身高、体重
 */
public class MyLocationShoesUserInfoChangeActivity extends Activity {
	private TextView titleText, backBtn, sureBtn; // 标题,返回按钮,确定按钮
	ClearEditText editText; // 编辑框
	/**
	 * Both fall back to -1 when the launch extras are absent; an editType outside 1 to 3 leaves
	 * the title and box as the layout defines them.
	 */
	int editType, trackerId = -1;
	TrackerInfo userInfo;
	Context context;
	Resources resources;

	private String nickname, heightText, weightText;

	private View.OnClickListener clickListener = new ChangeClickListener(this);

	/**
	 * 按修改类型保存用户资料
	 */
	static void updateUserInfo(MyLocationShoesUserInfoChangeActivity activity,
			int type, String value) {
		// Every failure is caught and printed: a value such as "abc" for type 2 or 3 makes
		// Float.parseFloat throw, so no cache write or save happens and the chosen-device step is
		// skipped too.
		try {
			if (type == 1) { // 昵称
				// The setter returns the updated record, which replaces the activity's copy so the
				// save below writes the new value.
				activity.userInfo = ObjectCache.setNameByUuid(
						activity.userInfo.uuid, value);
				AppUtils.saveTracker(activity.context, activity.userInfo);
			}
			if (type == 2) { // 身高
				activity.userInfo = ObjectCache.setHeightByUuid(
						activity.userInfo.uuid, Float.parseFloat(value));
				AppUtils.saveTracker(activity.context, activity.userInfo);
			}
			if (type == 3) { // 体重
				activity.userInfo = ObjectCache.setWeightByUuid(
						activity.userInfo.uuid, Float.parseFloat(value));
				AppUtils.saveTracker(activity.context, activity.userInfo);
			}
			// When this tracker is the currently chosen device, its stored copy is refreshed as
			// well; a type outside 1 to 3 reaches this step with the record unchanged.
			if (activity.trackerId == ProjectApplication.getInstance()
					.getChoiceDeviceId().intValue()) {
				ProjectApplication.getInstance().saveChoiceDevice(
						activity.userInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_info_change);
		resources = getResources();
		context = this;

		editType = getIntent().getIntExtra(
				"com.bigbangtech.locationshoes.reset_device_user_info_action",
				-1);
		trackerId = getIntent().getIntExtra(
				"com.bigbangtech.locationshoes..trackerid", -1); // 必回家id
		// A missing record makes the nickname read below throw, so the launcher must pass an id
		// that ObjectCache knows.
		userInfo = ObjectCache.findById(trackerId); // 用户资料

		titleText = (TextView) findViewById(R.id.personal_info_change_title);
		backBtn = (TextView) findViewById(R.id.personal_info_change_back_btn);
		sureBtn = (TextView) findViewById(R.id.personal_info_change_sure_btn);
		editText = (ClearEditText) findViewById(R.id.personal_info_change_data_edit);

		backBtn.setOnClickListener(clickListener);
		sureBtn.setOnClickListener(clickListener);

		// 获取用户信息
		nickname = userInfo.name;
		// Converted with String.valueOf, so a float height of 170 shows as "170.0" in the box.
		heightText = String.valueOf(userInfo.height);
		weightText = String.valueOf(userInfo.weight);

		// 判断修改类型
		if (editType == 1) { // 昵称
			titleText.setText(resources.getString(R.string.change_nickname));
			editText.setText(nickname);
			// Puts the cursor after the pre-filled text.
			editText.setSelection(nickname.length());
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		if (editType == 2) { // 身高
			titleText.setText(resources
					.getString(R.string.set_device_user_height));
			editText.setText(heightText);
			editText.setSelection(heightText.length());
			// Height and weight get a numeric keyboard; updateUserInfo parses the entered text as
			// a float when saving.
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		if (editType == 3) { // 体重
			titleText.setText(resources
					.getString(R.string.set_device_user_weight));
			editText.setText(weightText);
			editText.setSelection(weightText.length());
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}
}
