/*
 * Shows a fixed list of three frequently asked questions, each a map of "title" and "explanation"
 * text, through a QuestionAdapter built with this activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NormalQuestionActivity extends Activity {
	private TextView backBtn; // 返回按钮
	private ListView questionList; // 问题列表
	private QuestionAdapter adapter; // 适配器
	private View.OnClickListener backClickListener = new QuestionClickListener(
			this);
	/**
	 * Filled in onCreate before the adapter is created and attached, so all entries already exist
	 * when the list is shown.
	 */
	ArrayList questions = new ArrayList(); // 问题列表信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_question);
		backBtn = (TextView) findViewById(R.id.normal_question_back_btn);
		backBtn.setOnClickListener(backClickListener);

		HashMap question1 = new HashMap();
		// Every entry here uses the same two keys, "title" and "explanation".
		question1.put("title", "为什么要用SIM卡？"); // 问题题目
		question1.put(
				"explanation",
				"必回家通过GPRS数据网络上传位置与运动数据，所以必须插入有效SIM卡才能使用。"
						+ "目前仅支持如中移动或联通GSM网络的小卡（同 iPhone4S电话卡），暂不支持电信的卡。\n"
						+ "建议您开通的保底月数据流量套餐为30M/月（大约5元钱/月）。"); // 题目解释

		questions.add(question1);

		HashMap question2 = new HashMap();
		question2.put("title", "为什么看到的历史轨迹是折线而不是连续曲线？"); // 问题题目
		question2
				.put("explanation",
						"由于数据传输与GPS搜星的功耗较大，为尽量保证必回家的长时间使用，"
								+ "必回家定位采用了分时定位上传的策略。用户可以自行设置必回家的定位周期，如 3分 钟一个点或15分钟一个点等。\n"
								+ "时间间隔越长，待机时间越长。"); // 题目解释

		questions.add(question2);

		HashMap question4 = new HashMap();
		question4.put("title", "在国外也能使用必回家么？"); // 问题题目
		question4
				.put("explanation",
						"国外基本可以使用，只要是GSM的网络。"
								+ "另外您要注意使用当地的SIM卡，否则国际漫游费用不低哦。\n当然土豪不限。"); // 题目解释

		questions.add(question4);

		questionList = (ListView) findViewById(R.id.normal_question_list);
		// The adapter receives the activity itself rather than the list.
		adapter = new QuestionAdapter(this);
		questionList.setAdapter(adapter);
	}
}
