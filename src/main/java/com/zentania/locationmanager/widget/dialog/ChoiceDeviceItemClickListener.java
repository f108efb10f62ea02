/*
 * Handles taps in the device-choice grid and closes the dialog in both branches. The add cell
 * starts CaptureActivity for a result with request code 107. A device cell stores that device's
 * id, avatar URL and name in the ProjectApplication singleton, then broadcasts the
 * load_location_info action.
 */
package com.zentania.locationmanager.widget.dialog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.google.zxing.client.android.CaptureActivity;

import java.util.HashMap;

/**
 * 选择设备的子项点击监听事件
 */
final class ChoiceDeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	private ChoiceDeviceDialogBuilder builder;
	private ChoiceDeviceDialog dialog;
	ChoiceDeviceItemClickListener(ChoiceDeviceDialogBuilder builder,
			ChoiceDeviceDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@TargetApi(11) @SuppressWarnings("unchecked") 
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position equal to items.size() is the extra add cell that ChoiceDeviceAdapter appends
		// after the devices.
		if(position == builder.items.size()) {
			dialog.dismiss();
			Intent intent = new Intent(builder.activity, CaptureActivity.class);
			intent.putExtra("com.bigbangtech.QR_CODE", 100);
			intent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
			builder.activity.startActivityForResult(intent, 107);
		}else {
			dialog.dismiss();
			// spot_tracker_id must be stored as an Integer. The cast throws NullPointerException
			// on null and ClassCastException on any other type.
			ProjectApplication.getInstance().
				setChoiceDeviceId((int)((HashMap)builder.items.get(position)).get("spot_tracker_id"));
			ProjectApplication.getInstance().
				setChoiceDeviceUrl(((HashMap)builder.items.get(position)).get("spot_head_url").toString());
			ProjectApplication.getInstance().
			    setChoiceDeviceName(((HashMap)builder.items.get(position)).get("spot_tracker_name").toString());
			// The broadcast goes out after the three setters, so the stored selection is already
			// updated when it is sent.
			Intent intent = new Intent();
			intent.setAction("load_location_info");
			builder.activity.sendBroadcast(intent);
		}
	}
}
