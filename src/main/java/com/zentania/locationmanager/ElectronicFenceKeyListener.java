/*
 * Runs an address search with the search field's trimmed text when the Enter key reaches the view,
 * after hiding the soft keyboard.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 搜索软键盘监听器
 */
final class ElectronicFenceKeyListener implements View.OnKeyListener {
	/** 操作Activity **/
	private ElectronicFenceAddActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	ElectronicFenceKeyListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// 隐藏键盘
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			String key = activity.searchEdit.getText().toString().trim();
			activity.searchAddress(key);
		}
		// Returning false leaves the key event unconsumed, so the view still handles Enter in its
		// normal way.
		return false;
	}
}
