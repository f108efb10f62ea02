/*
 * Marks the fence name field with an error icon and message when it loses focus while empty or
 * only whitespace.
 */
package com.zentania.locationmanager;

import android.graphics.drawable.Drawable;
import android.view.View;

final class ElectronicFenceCheckFocusListener implements View.OnFocusChangeListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckFocusListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean focus) {
		// The drawable is loaded and sized on every focus change because setError with an icon
		// needs the icon's bounds already set.
		Drawable dw = activity.getResources().getDrawable(R.drawable.edit_warning);
		dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
		switch (v.getId()) {
		case R.id.electronic_fence_detail_fence_name_edit: {
			// Gaining focus does nothing, and this listener never clears an earlier error.
			if (!focus) {
				if ("".equals(activity.fenceNameEdit.getText().toString().trim())) {
					activity.fenceNameEdit.setError(
							activity.getString(R.string.warningAreaNameInputTips), dw);
				}
			}
		}
			break;
		}
	}

}
