/*
 * Caches one grid cell's icon and title views for ImageChoiceDeviceAdapter's view recycling.
 */
package com.zentania.locationmanager.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageViewHolder {

	public ImageView icon;
	public TextView  title;

	public ImageViewHolder(ImageChoiceDeviceAdapter adapter) {}

}
