/*
 * Adapts the builder's list of IBeaconInfo objects to the iBeacon list view, one row per entry
 * showing its name. Rows are recycled through IBeaconViewHolder. items is read from the builder on
 * every call rather than copied.
 */
package com.zentania.locationmanager.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.IBeaconMan.IBeaconInfo;

/**
 *  iBeacon设备列表的Adapter
 */
final class IBeaconListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private IBeaconListDialogBuilder builder;

	IBeaconListAdapter(IBeaconListDialogBuilder builder) {
		this.builder = builder;
		this.inflater = LayoutInflater.from(builder.context);
	}


	@Override
	public final int getCount() {
		// An empty list gives no rows, so the dialog shows nothing to tap.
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
		IBeaconViewHolder holder;
		if(convertView == null) {
			holder = new IBeaconViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_ibeacon_list_dialog, null);
			holder.name = (TextView) convertView.findViewById(R.id.dialog_ibeacon_list_name);
			convertView.setTag(holder);
		}else {
			holder = (IBeaconViewHolder) convertView.getTag();
		}
		// Every element must be an IBeaconInfo, or the cast throws ClassCastException.
		holder.name.setText(((IBeaconInfo)builder.items.get(position)).name);
		return convertView;
	}
}
