/*
 * Builds the device-choice dialog. It holds the activity, the device list and the image options,
 * which ChoiceDeviceAdapter and ChoiceDeviceItemClickListener read through package-level fields.
 * Call setNegativeListener before createDialog, because the back button is wired only if a
 * listener is already set at creation time.
 */
package com.zentania.locationmanager.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.zentania.locationmanager.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 *  选择设备的Dialog
 */
public final class ChoiceDeviceDialogBuilder {

	Activity         activity;
	/**
	 * Raw list of HashMap entries keyed spot_tracker_id, spot_head_url and spot_tracker_name. It
	 * is shared by reference with the adapter and the click listener.
	 */
	ArrayList 		 items;
	private GridView gridView;
	DisplayImageOptions displayOptions;
    DialogInterface.OnClickListener negativeListener;


	public ChoiceDeviceDialogBuilder(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.displayOptions = android.support.v4.app.AppUtils.headImageOptions();
	}

	public final ChoiceDeviceDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ChoiceDeviceDialog dialog = new ChoiceDeviceDialog(activity, R.style.CustomDialog);
		final View layout = inflater.inflate(R.layout.dialog_choice_device, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		gridView = (GridView) layout.findViewById(R.id.dialog_home_choice_device_grid);
		ChoiceDeviceAdapter gridAdapter = new ChoiceDeviceAdapter(this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new ChoiceDeviceItemClickListener(this, dialog));
		Button backBtn = (Button) layout.findViewById(R.id.dialog_home_choice_device_back_btn);
		// Without a negative listener the back button gets no click handler, so tapping it does
		// nothing.
		if(negativeListener != null) {
			backBtn.setOnClickListener(new ChoiceDeviceCancelClickListener(this, dialog));
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public final ChoiceDeviceDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}
}
