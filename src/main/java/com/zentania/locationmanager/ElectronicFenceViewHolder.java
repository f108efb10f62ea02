/*
 * Looks up a fence row's four views once and stores itself as the row view's tag. The adapter then
 * fetches it with getTag whenever the row is reused.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ElectronicFenceViewHolder {
	ImageView icon;
	TextView name;
	TextView meter;
	TextView desc;

	public ElectronicFenceViewHolder(ElectronicFenceListAdapter adapter, View view) {
		// 定义内容
		icon = (ImageView) view.findViewById(R.id.adapter_electronic_fence_item_image);
		name = (TextView) view.findViewById(R.id.adapter_electronic_fence_item_name);
		meter = (TextView) view.findViewById(R.id.adapter_electronic_fence_item_meter);
		desc = (TextView) view.findViewById(R.id.adapter_electronic_fence_desc);
		// 储存holder
		view.setTag(this);
	}
}
