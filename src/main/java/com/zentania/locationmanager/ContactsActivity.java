/*
 * Shows the four guardian phone numbers of one tracker in read-only fields. onCreate reads the
 * tracker id, binds the views, attaches one click listener to both the save and back buttons, and
 * then starts ContactsLoadTask with the activity and the id. parseJsonToMap and showGuardians turn
 * a JSON object into a key map and copy its guardian1 to guardian4 entries into the four fields.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ContactsActivity extends Activity {
	
	private TextView backButton;
	TextView saveButton;
	TextView titleView;
	EditText guardianEditOne;
	EditText guardianEditTwo;
	EditText guardianEditThree;
	EditText guardianEditFour;
	
	// 外部传入参数
	int trackerId;
	
	// 一些基本资源
	Resources resources;
	Context context;
	
	/**
	 * Built in a field initializer, so the listener receives the activity before onCreate has
	 * found any view; the same instance serves both buttons.
	 */
	private View.OnClickListener clickListener = new ContactsClickListener(this);
	
	/**
	 * 将 json 字符串转换为 map，解析失败时返回 null
	 */
	public static Map parseJsonToMap(String dat) {
		Map datMap = null;
		try {
			// Json解析
			JSONObject jsonObject = new JSONObject(dat);
			// Values are stored as JSONObject.get returns them, so a JSON null arrives as
			// JSONObject.NULL, whose string form is "null".
			Iterator keys = jsonObject.keys();
			datMap = new HashMap();
			while(keys.hasNext()) {
				String k = (String) keys.next();
				Object v = jsonObject.get(k);
				datMap.put(k, v);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure, such as text that is not a JSON object like "[1]", yields null
			// instead of a partial map, so callers must check before passing it to showGuardians.
			datMap = null;
		}
		return datMap;
	}
	
	// 将监护人号码填入输入框，"null" 显示为空
	void showGuardians(Map map) {
		// A missing key leaves its field unchanged, and a JSON null prints as "null" and is shown
		// empty; e.g. {"guardian1":null,"guardian2":"123"} empties field one, sets field two to
		// 123 and leaves three and four as they were.
		if (map.get("guardian1") != null) {
			String guardian = map.get("guardian1").toString();
			guardianEditOne.setText(guardian.equals("null") ? "" : guardian);
		}
		if (map.get("guardian2") != null) {
			String guardian = map.get("guardian2").toString();
			guardianEditTwo.setText(guardian.equals("null") ? "" : guardian);
		}
		if (map.get("guardian3") != null) {
			String guardian = map.get("guardian3").toString();
			guardianEditThree.setText(guardian.equals("null") ? "" : guardian);
		}
		if (map.get("guardian4") != null) {
			String guardian = map.get("guardian4").toString();
			guardianEditFour.setText(guardian.equals("null") ? "" : guardian);
		}
	}
	
	// 加载界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		
		resources = this.getResources();
		context = this;
		
		// 接收外部参数
		Intent intent = this.getIntent();
		titleView = (TextView)this.findViewById(R.id.tv_title_contacts);
		trackerId = intent.getIntExtra("tracker_id", 0);
		
		saveButton = (TextView)this.findViewById(R.id.contacts_save);
		// 设置点击事件
		saveButton.setOnClickListener(clickListener);
		
		// 初始化
		guardianEditOne = (EditText)this.findViewById(R.id.contacts_edit_one);
		guardianEditTwo = (EditText)this.findViewById(R.id.contacts_edit_two);
		guardianEditThree = (EditText)this.findViewById(R.id.contacts_edit_three);
		guardianEditFour = (EditText)this.findViewById(R.id.contacts_edit_four);
		
		// Non-focusable fields take no keyboard input, so the numbers are only displayed.
		guardianEditOne.setFocusable(false);
		guardianEditTwo.setFocusable(false);
		guardianEditThree.setFocusable(false);
		guardianEditFour.setFocusable(false);

		backButton = (TextView) this.findViewById(R.id.about_back_btn);
		// 添加返回按钮点击事件
		backButton.setOnClickListener(clickListener);
		// Started after every view is looked up, so the task, which receives this activity, finds
		// the fields assigned.
		new ContactsLoadTask(this, context, trackerId).execute();
	}
}
