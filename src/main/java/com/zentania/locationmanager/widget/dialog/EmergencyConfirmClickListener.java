/*
 * On confirm, closes the emergency-tracking dialog and broadcasts the emergency_tracking action.
 * The builder's current minutes go under the emergencyTrackingValue extra.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;

/**
 * 紧急跟踪确定的监听事件
 */
final class EmergencyConfirmClickListener implements View.OnClickListener {

	private EmergencyTrackingDialogBuilder builder;
	private EmergencyTrackingDialog dialog;

	EmergencyConfirmClickListener(EmergencyTrackingDialogBuilder builder, EmergencyTrackingDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent();
		// minutes is the last seek-bar value written by TimeSeekBarListener, or 5 if the bar was
		// never moved.
		intent.putExtra("emergencyTrackingValue", builder.minutes);
		intent.setAction("emergency_tracking");
		builder.context.sendBroadcast(intent);
	}
}
