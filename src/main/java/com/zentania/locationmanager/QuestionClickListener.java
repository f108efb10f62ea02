/*
 * Finishes NormalQuestionActivity when the back button is clicked; clicks from any other view id
 * fall through the switch and are ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

final class QuestionClickListener implements View.OnClickListener {
	private NormalQuestionActivity activity;

	QuestionClickListener(NormalQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.normal_question_back_btn:
				activity.finish();
				break;
		}
	}
}
