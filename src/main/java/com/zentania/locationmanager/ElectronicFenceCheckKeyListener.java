/*
 * On Enter, hides the soft keyboard and passes the trimmed search text to the activity's address
 * search.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ElectronicFenceCheckKeyListener implements View.OnKeyListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckKeyListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// The key action is not checked, so this runs for every Enter event the view delivers,
		// down and up alike.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			activity.searchAddress(activity.searchEdit.getText().toString().trim());
		}
		// Returning false leaves the event unconsumed, so the view still handles Enter itself.
		return false;
	}

}
