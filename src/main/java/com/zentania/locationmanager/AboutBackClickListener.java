/*
 * Closes the about screen when the view with id about_back_btn is clicked; a click from any other
 * view passes through the switch and does nothing.
 */
package com.zentania.locationmanager;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {

	/** 操作Activity **/
	private AboutActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.about_back_btn:
				activity.finish();
				break;
		}

	}

}
