/*
 * Pedometer settings screen. It reads a sport goal, builds a JSON body and hands it to
 * SportsGoalSaveTask for the tracker id passed in the intent. onCreate finds the views and sends
 * every button and radio click to one SportsPedometerSettingClickListener. saveSportsGoal must run
 * after onCreate, because it reads goalEdit, context, resources and trackerId, which are set
 * there.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计步器设置界面
 */
public class SportsPedometerSettingActivity extends Activity {

	/** 运动目标 **/
	EditText goalEdit;


	/** 返回按钮 **/
	private TextView backButton;

	/** 样式按钮 **/
	TextView styleButton;

	/** 保存按钮 **/
	private TextView saveButton;

	/** 更多按钮 **/
	private RelativeLayout moreButton;

	/** 单选选项 **/
	private RadioButton walkRadio, runRadio, cycleRadio, climbRadio;

	TrackerInfo device;

	/**
	 * stepMode goes into the body as it is. With goalType 1 the goal is in minutes, with 2 it is a
	 * step count, and any other value sends a body with no goal field.
	 */
	int stepMode = 1, goal, goalType = 1;

	Resources resources;

	Context context;

	int trackerId;

	/**
	 * The listener is created by the field initialiser, before onCreate, so it receives this
	 * activity before any views exist.
	 */
	private View.OnClickListener clickListener = new SportsPedometerSettingClickListener(this);

	/**
	 * 读取目标值并提交运动目标设置，目标为空或不大于0时提示设置目标
	 */
	void saveSportsGoal() {
		// A blank or whitespace-only entry, or a number too large for an int, means no goal and
		// sets goal to 0.
		if (!"".equals(goalEdit.getText().toString().trim())) {
			try {
				goal = Integer.valueOf(goalEdit.getText().toString().trim());
			} catch (NumberFormatException e) {
				goal = 0;
			}
		} else {
			goal = 0;
		}
		// Example: entering 30 with goalType 1 sends stepDuration 1800. Entering 0, -5 or
		// 99999999999 shows the set-goal toast instead.
		if (goalEdit != null && goal > 0) {
			JSONObject object = new JSONObject();
			try {
				object.put("stepMode", stepMode);
				if (goalType == 1) {
					// 目标为时长（分钟），提交时换算为秒
					object.put("stepDuration", goal * 60);
				} else if (goalType == 2) {
					object.put("stepCount", goal);
				}
			} catch (JSONException e) {
				// After this exception the task below still runs with whatever was put into the
				// body before it.
				e.printStackTrace();
			}
			// The task receives this activity, its context, the body and the tracker id. Nothing
			// here waits for it to finish.
			new SportsGoalSaveTask(this, context, object, trackerId).execute(new Void[0]);
		} else {
			// Reached for an empty, non-numeric, overflowing or non-positive entry.
			AppUtils.showInfoToast(resources.getString(R.string.task_set_sports_goal));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sports_pedometer_setting);
		context = SportsPedometerSettingActivity.this;
		resources = getResources();
		// trackerId is -1 when the intent has no intent_trackerid extra, and device is looked up
		// with that value.
		trackerId = getIntent().getIntExtra("intent_trackerid", -1);
		device = ObjectCache.findById(trackerId);
		backButton = (TextView) findViewById(R.id.sports_pedometer_set_back_btn);
		styleButton = (TextView) findViewById(R.id.sports_pedometer_choice_style_btn);
		saveButton = (TextView) findViewById(R.id.sports_pedometer_save_btn);
		moreButton = (RelativeLayout) findViewById(R.id.sports_pedometer_set_more_btn);
		walkRadio = (RadioButton) findViewById(R.id.sports_pedometer_set_walk);
		runRadio = (RadioButton) findViewById(R.id.sports_pedometer_set_run);
		cycleRadio = (RadioButton) findViewById(R.id.sports_pedometer_set_cycle);
		climbRadio = (RadioButton) findViewById(R.id.sports_pedometer_set_climb);
		goalEdit = (EditText) findViewById(R.id.sports_pedometer_goal_edit);
		backButton.setOnClickListener(clickListener);
		styleButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		walkRadio.setOnClickListener(clickListener);
		runRadio.setOnClickListener(clickListener);
		cycleRadio.setOnClickListener(clickListener);
		climbRadio.setOnClickListener(clickListener);
	}

}
