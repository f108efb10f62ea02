/*
 * Feeds the device grid of ImageChoiceDeviceDialogBuilder's dialog with one cell per device map
 * and no extra add cell. Each cell is recycled through ImageViewHolder. Every avatar loads through
 * ImageLoader with the builder's options and its ImageLoadCacheListener, so successful loads are
 * recorded.
 */
package com.zentania.locationmanager.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 选择设备的Adapter
 */
final class ImageChoiceDeviceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageChoiceDeviceDialogBuilder builder;

	ImageChoiceDeviceAdapter(ImageChoiceDeviceDialogBuilder builder) {
		this.builder = builder;
		this.inflater = LayoutInflater.from(builder.activity);
	}

	@Override
	public final int getCount() {
		return builder.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if(convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_grid_choice_device, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_grid_choice_device);
			holder.title = (TextView) convertView.findViewById(R.id.text_grid_choice_device);
			convertView.setTag(holder);
		}else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Unlike ChoiceDeviceAdapter, there is no special case for the default avatar, so every
		// URL is fetched. spot_head_url and spot_tracker_name must be non-null, or toString
		// throws.
		ImageLoader.getInstance().displayImage(((HashMap)builder.items.get(position)).get("spot_head_url").toString(), holder.icon, builder.displayOptions, builder.imageLoadingListener);
		holder.title.setText(((HashMap)builder.items.get(position)).get("spot_tracker_name").toString());
		return convertView;
	}
}
