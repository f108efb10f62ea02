package com.zentania.locationmanager;

import android.view.View;
import android.widget.Toast;

/**
 * Back closes the screen. Bind sends the trimmed name and uuid once both are filled in, and
 * otherwise asks for the name, then for the uuid.
 */
final class DeviceAddClickListener implements View.OnClickListener {
	private DeviceAddActivity activity;

	DeviceAddClickListener(DeviceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.device_add_back_btn:
				activity.finish();
				break;
			case R.id.add_device_bind_button:
				String name = activity.nameEdit.getText().toString().trim();
				String uuid = activity.uuidEdit.getText().toString().trim();
				if ("".equals(name) || "".equals(uuid)) {
					Toast.makeText(activity.context, activity.resources.getString("".equals(name) ? R.string.edit_nickname : R.string.task_enter_uuid_failed), Toast.LENGTH_SHORT).show();
				} else {
					new DeviceAddTask(activity, activity.context, name, uuid).execute();
				}
				break;
		}
	}
}
