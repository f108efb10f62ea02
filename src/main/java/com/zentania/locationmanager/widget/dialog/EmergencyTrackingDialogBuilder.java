/*
 * Builds the emergency-tracking dialog and keeps the chosen duration in minutes as shared state.
 * TimeSeekBarListener writes minutes and rewrites the time label as the seek bar moves.
 * EmergencyConfirmClickListener reads minutes when the confirm button is tapped and broadcasts it.
 * setNegativeListener must be called before createDialog, or the abandon button will not respond.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.customseekbar.DefaultDiscreteSeekBar;

/**
 * 紧急跟踪的Builder
 */
public final class EmergencyTrackingDialogBuilder {

	Context 					context;
	Resources 					resources;
	/**
	 * Starts at 5 to match the 05 shown in the label before any seek-bar change.
	 */
	int 						minutes = 5;
	DialogInterface.OnClickListener negativeListener;

	public EmergencyTrackingDialogBuilder(Context context) {
		this.context = context;
		this.resources = context.getResources();
	}

	public final EmergencyTrackingDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		EmergencyTrackingDialog dialog = new EmergencyTrackingDialog(context, R.style.CustomDialog);
		final View layout = inflater.inflate(R.layout.dialog_emergency_tracking, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(layout);
		DefaultDiscreteSeekBar timeSeekBar = (DefaultDiscreteSeekBar)layout.
												findViewById(R.id.dialog_emergency_tracking_time_seek_bar);
		TextView timeText = (TextView) layout.findViewById(R.id.dialog_emergency_tracking_show_time_text);
		// The initial label is written as a fixed 05, not formatted from minutes. Changing the
		// default of minutes therefore means changing this text too.
		timeText.setText(resources.getString(R.string.current_set_time) + "05" + resources.getString(R.string.min));
		timeSeekBar.setOnProgressChangeListener(new TimeSeekBarListener(this, timeText));
		TextView abandonBtn = (TextView) layout.findViewById(R.id.dialog_emergency_tracking_abandon_btn);
		if (negativeListener != null) {
			abandonBtn.setOnClickListener(new EmergencyCancelClickListener(this, dialog));
		}
		TextView sureBtn = (TextView)layout.findViewById(R.id.dialog_emergency_tracking_sure_btn);
		sureBtn.setOnClickListener(new EmergencyConfirmClickListener(this, dialog));
		return dialog;
	}

	public final EmergencyTrackingDialogBuilder setNegativeListener(android.content.DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}
}
