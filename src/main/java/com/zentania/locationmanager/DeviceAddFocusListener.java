/*
 * Checks the device name and uuid fields when they lose focus. It marks a field whose trimmed text
 * is empty with an error message and a warning icon.
 */
package com.zentania.locationmanager;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows the warning icon on the name or uuid field when it is left empty.
 */
final class DeviceAddFocusListener implements View.OnFocusChangeListener {
	private DeviceAddActivity activity;

	DeviceAddFocusListener(DeviceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus does nothing, so the error appears only after the user leaves the field.
		if (hasFocus) {
			return;
		}
		Drawable warningIcon = activity.resources.getDrawable(R.drawable.edit_warning);
		// setError expects the drawable's bounds to be set already. The icon's intrinsic size is
		// used.
		warningIcon.setBounds(0, 0, warningIcon.getIntrinsicWidth(), warningIcon.getIntrinsicHeight());
		switch (v.getId()) {
			case R.id.add_device_name:
				if ("".equals(activity.nameEdit.getText().toString().trim())) {
					activity.nameEdit.setError(activity.resources.getString(R.string.edit_nickname), warningIcon);
				}
				break;
			case R.id.add_device_uuid:
				if ("".equals(activity.uuidEdit.getText().toString().trim())) {
					activity.uuidEdit.setError(activity.resources.getString(R.string.task_enter_uuid_failed), warningIcon);
				}
				break;
		}
	}
}
