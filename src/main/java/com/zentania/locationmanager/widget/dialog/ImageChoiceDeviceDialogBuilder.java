/*
 * Builds a device-choice grid dialog whose taps only report a position. It shares the activity,
 * items, image options and a loading listener with ImageChoiceDeviceAdapter and
 * ImageChoiceDeviceItemClickListener through package-level fields. It reuses the
 * dialog_choice_device layout, so its grid and back-button ids match ChoiceDeviceDialogBuilder's.
 * setNegativeListener must be called before createDialog, or the back button will not respond.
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 *  选择设备的Dialog
 */
public final class ImageChoiceDeviceDialogBuilder {

	Activity         activity;
	/**
	 * Raw list of HashMap device entries. The adapter reads spot_head_url and spot_tracker_name
	 * from each one.
	 */
	ArrayList 		 items;
	private GridView gridView;
	DisplayImageOptions displayOptions;
	ImageLoadingListener imageLoadingListener;
    DialogInterface.OnClickListener negativeListener;


	public ImageChoiceDeviceDialogBuilder(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.displayOptions = android.support.v4.app.AppUtils.headImageOptions();
		// Each builder gets its own ImageLoadCacheListener, but that listener's record of loaded
		// URLs is static and shared by all instances.
		imageLoadingListener = new ImageLoadCacheListener();
	}

	public final ImageChoiceDeviceDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ImageChoiceDeviceDialog dialog = new ImageChoiceDeviceDialog(activity, R.style.CustomDialog);
		final View layout = inflater.inflate(R.layout.dialog_choice_device, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		gridView = (GridView) layout.findViewById(R.id.dialog_home_choice_device_grid);
		ImageChoiceDeviceAdapter gridAdapter = new ImageChoiceDeviceAdapter(this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new ImageChoiceDeviceItemClickListener(this, dialog));
		Button backBtn = (Button) layout.findViewById(R.id.dialog_home_choice_device_back_btn);
		if(negativeListener != null) {
			backBtn.setOnClickListener(new ImageChoiceDeviceCancelClickListener(this, dialog));
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public final ImageChoiceDeviceDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}
}
