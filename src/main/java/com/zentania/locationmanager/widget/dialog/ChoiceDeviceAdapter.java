/*
 * Feeds the device-choice grid in ChoiceDeviceDialogBuilder's dialog. It makes one cell per device
 * map in builder.items, followed by one extra add cell. Each cell reuses a recycled view through
 * ChoiceDeviceViewHolder and shows an avatar plus the spot_tracker_name text. The builder's list
 * is read on every call rather than copied.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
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
 * 主页设备选择的Adapter
 */
final class ChoiceDeviceAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Resources resources;
	private ChoiceDeviceDialogBuilder builder;

	ChoiceDeviceAdapter(ChoiceDeviceDialogBuilder builder) {
		this.builder = builder;
		this.inflater = LayoutInflater.from(builder.activity);
		this.resources = builder.activity.getResources();
	}

	@Override
	public final int getCount() {
		// The extra cell sits at position items.size(). With 3 devices the grid has 4 cells, and
		// position 3 is the add cell.
		return builder.items.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// No item objects are exposed; the click listener indexes builder.items directly instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked") @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChoiceDeviceViewHolder holder;
		if(convertView == null) {
			holder = new ChoiceDeviceViewHolder(this);
			// Inflated without a parent, so the root layout params of the cell layout are not
			// resolved against the grid.
			convertView = inflater.inflate(R.layout.adapter_grid_choice_device, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_grid_choice_device);
			holder.title = (TextView) convertView.findViewById(R.id.text_grid_choice_device);
			convertView.setTag(holder);
		}else {
			holder = (ChoiceDeviceViewHolder) convertView.getTag();
		}
		// The last position is the add cell. It shows a fixed bitmap and the add string instead of
		// device data.
		if(position == builder.items.size()) {
			holder.icon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.baby_view_add));
			holder.title.setText(builder.activity.getResources().getString(R.string.add));
		}else {
			// Every device map must hold non-null spot_head_url and spot_tracker_name values, or
			// toString throws. A head URL equal to the fixed default-image address is shown as a
			// bundled drawable instead of being fetched.
			if(((HashMap)builder.items.get(position)).get("spot_head_url").toString().
					equals("http://api.example/lbs/images/tracker/def.png")) {
				holder.icon.setImageDrawable(resources.getDrawable(R.drawable.watermelon_avatar));
			}else {
				// Any other URL loads asynchronously through the shared ImageLoader, using the
				// builder's display options.
				ImageLoader.getInstance().displayImage(((HashMap)builder.items.get(position)).get("spot_head_url").toString(), holder.icon, builder.displayOptions);
			}
			holder.title.setText(((HashMap)builder.items.get(position)).get("spot_tracker_name").toString());
		}
		return convertView;
	}
}
