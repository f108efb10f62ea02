/*
 * Reads activity.questions on every call instead of keeping a copy, so changes to that list appear
 * after notifyDataSetChanged. Rows are built in code, not inflated: each is a vertical
 * LinearLayout holding a title TextView and an explanation TextView.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Shows each FAQ entry of activity.questions as its title above its explanation.
 */
final class QuestionAdapter extends BaseAdapter {
	private NormalQuestionActivity activity;

	QuestionAdapter(NormalQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every row this adapter returns is a LinearLayout built below.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(20, 20, 20, 20);
			TextView titleText = new TextView(activity);
			// setTextSize with a plain float is in scaled pixels, so the title follows the user's
			// font size; the padding above is raw pixels.
			titleText.setTextSize(16.0f);
			row.addView(titleText);
			row.addView(new TextView(activity));
		}
		HashMap question = (HashMap) activity.questions.get(position);
		((TextView) row.getChildAt(0)).setText((String) question.get("title"));
		((TextView) row.getChildAt(1)).setText((String) question.get("explanation"));
		return row;
	}
}
