/*
 * Caches one grid cell's icon and title views for ChoiceDeviceAdapter's view recycling.
 */
package com.zentania.locationmanager.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设备选择 的ViewHolder
 */
public final class ChoiceDeviceViewHolder {
	
	public ImageView icon;
	public TextView  title;

	public ChoiceDeviceViewHolder(ChoiceDeviceAdapter adapter) {}

}
