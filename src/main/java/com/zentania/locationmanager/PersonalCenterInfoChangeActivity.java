/*
 * Shows one editable field for the profile value picked by the integer action extra: 1 is the
 * nickname, 2 the phone number, 3 the email and 4 the address. onCreate reads all four values from
 * the private "properties" preferences and fills the title and edit box for the chosen one.
 * saveInfo writes a value back under the key for the same action code, so the codes in both places
 * must stay in step. The back and confirm buttons share one listener that is built with this
 * activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.ClearEditText;

/**
 * 个人中心个人信息-修改
 */
public class PersonalCenterInfoChangeActivity extends Activity {

	private TextView backButton;
	private TextView sureButton;
	
	/*重置信息操作*/
	int resetInfoAction = -1;
	
	private TextView titleText;
	private String nickname;
	private String userNumber;
	private String userEmail;
	private String userAddress;
	ClearEditText dataEdit;

	//The context
	Context context;
	Resources resources;
	
	//The listener
	private View.OnClickListener clickListener = new PersonalCenterInfoChangeClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_info_change);

		this.resources = this.getResources();
		this.context = this;

		//接收传递过来的操作
		resetInfoAction = this.getIntent().getIntExtra("com.bigbangtech.locationshoes.reset_info_action", -1);
		
		// Find the view
		this.titleText = (TextView) this.findViewById(R.id.personal_info_change_title);
		this.backButton = (TextView) this.findViewById(R.id.personal_info_change_back_btn);
		this.sureButton = (TextView) this.findViewById(R.id.personal_info_change_sure_btn);
		this.dataEdit = (ClearEditText) this.findViewById(R.id.personal_info_change_data_edit);
		// Bind listener
		this.backButton.setOnClickListener(clickListener);
		this.sureButton.setOnClickListener(clickListener);
		
		// Every read defaults to an empty string, so a missing value shows an empty box with the
		// cursor at 0.
		SharedPreferences preferences = getSharedPreferences("properties", Context.MODE_PRIVATE);
		ProjectApplication.getInstance().getUsername();
		
		nickname = preferences.getString("nickname", "");
		userNumber = preferences.getString("userNumber", "");
		userEmail = preferences.getString("userEmail", "");
		userAddress = preferences.getString("userAddress", "");
		
		// 给标题和编辑框设置数值
		// 修改昵称
		if (resetInfoAction == 1) {
			titleText.setText(resources.getString(R.string.change_nickname));
			dataEdit.setText(nickname);
			// Puts the cursor after the last character; a 5-character nickname gives selection 5.
			dataEdit.setSelection(nickname.length());
		}
		// 修改手机号码
		if (resetInfoAction == 2) {
			titleText.setText(resources.getString(R.string.change_telephone));
			dataEdit.setText(userNumber);
			dataEdit.setSelection(userNumber.length());
		}
		// 修改邮箱
		if (resetInfoAction == 3) {
			titleText.setText(resources.getString(R.string.change_email));
			dataEdit.setText(userEmail);
			dataEdit.setSelection(userEmail.length());
		}
		// 修改地址
		if (resetInfoAction == 4) {
			titleText.setText(resources.getString(R.string.change_address));
			dataEdit.setText(userAddress);
			dataEdit.setSelection(userAddress.length());
		}
		
	}

	// 按操作类型把修改后的信息保存到本地
	static void saveInfo(PersonalCenterInfoChangeActivity activity, int action, String value) {
		// An action outside 1 to 4 puts nothing, but the editor is still committed, which changes
		// no stored value; commit writes synchronously.
		SharedPreferences.Editor editor = activity.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
		switch (action) {
		case 1:
			editor.putString("nickname", value);
			break;
		case 2:
			editor.putString("userNumber", value);
			break;
		case 3:
			editor.putString("userEmail", value);
			break;
		case 4:
			editor.putString("userAddress", value);
			break;
		default:
			break;
		}
		editor.commit();
	}
}
