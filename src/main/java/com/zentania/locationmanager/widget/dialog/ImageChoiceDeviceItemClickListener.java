/*
 * Closes the image device-choice dialog on a tap and broadcasts the tapped grid position under the
 * position extra, using the historical choice-device-state action.
 */
package com.zentania.locationmanager.widget.dialog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选择设备的子项点击监听事件
 */
final class ImageChoiceDeviceItemClickListener implements AdapterView.OnItemClickListener {

	private ImageChoiceDeviceDialogBuilder builder;
	private ImageChoiceDeviceDialog dialog;
	ImageChoiceDeviceItemClickListener(ImageChoiceDeviceDialogBuilder builder,
			ImageChoiceDeviceDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@TargetApi(11) @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		Intent intent = new Intent();
		// The position indexes the builder's items list directly, because this grid has no extra
		// add cell.
		intent.putExtra("position", position);
		intent.setAction("com.bigbangtech.locationshoes.historical.choice.device.state");
		builder.activity.sendBroadcast(intent);
	}
}
