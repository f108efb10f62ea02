/*
 * Fills the fence list rows from maps keyed "railName", "fenceRadius" and "railDesc", each shown
 * with a fixed icon. Rows reuse recycled views through ElectronicFenceViewHolder.
 */
package com.zentania.locationmanager;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

final class ElectronicFenceListAdapter extends BaseAdapter {
	/**
	 * The caller's list, held by reference; getCount and getView read it directly.
	 */
	private ArrayList items;
	private ElectronicFenceListActivity activity;

	public ElectronicFenceListAdapter(ElectronicFenceListActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ElectronicFenceViewHolder holder;
		// For a new row, the holder constructor stores itself as the tag, so the getTag read below
		// works for new and recycled rows alike.
		if (convertView == null) {
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.adapter_activity_electronic_fence, null);
			holder = new ElectronicFenceViewHolder(this, convertView);
		}
		holder = (ElectronicFenceViewHolder) convertView.getTag();
		// 显示内容
		holder.name.setText(((HashMap) items.get(position)).get("railName").toString());
		// The radius is joined with the meter string, so 200 shows as "200" followed by that
		// string.
		holder.meter.setText(((HashMap) items.get(position)).get("fenceRadius")
				+ activity.resources.getString(R.string.meter));
		holder.desc.setText(((HashMap) items.get(position)).get("railDesc").toString());
		// The icon bitmap is decoded from resources on every bind.
		holder.icon.setImageBitmap(BitmapFactory.decodeResource(activity.resources,
				R.drawable.electronic_fence_logo));
		return convertView;
	}
}
