/*
 * Checks the fence name when its field loses focus. It sets activity.nameValid, and when the
 * trimmed name is empty it shows a warning icon with a message.
 */
package com.zentania.locationmanager;

import android.graphics.drawable.Drawable;
import android.view.View;

final class ElectronicFenceFocusListener implements View.OnFocusChangeListener {

	private ElectronicFenceAddActivity activity;

	ElectronicFenceFocusListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// 设置错误提示的图片
		Drawable drawable = activity.getResources().getDrawable(R.drawable.edit_warning);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		switch (v.getId()) {
		// 围栏名称
			case R.id.electronic_fence_detail_fence_name_edit:
				// Gaining focus changes nothing, so nameValid keeps its last value until the field
				// is left. The sure button calls this path directly to force a check.
				if (!hasFocus) {
					if ("".equals(activity.fenceNameEdit.getText().toString().trim())) {
						activity.fenceNameEdit.setError(activity.getString(R.string.warningAreaNameInputTips), drawable);
						activity.nameValid = false;
					} else {
						activity.nameValid = true;
					}
				}
				break;
		}
	}

}
