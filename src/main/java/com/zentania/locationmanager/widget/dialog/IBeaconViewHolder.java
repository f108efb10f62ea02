/*
 * Caches one row's name view for IBeaconListAdapter's view recycling.
 */
package com.zentania.locationmanager.widget.dialog;

import android.widget.TextView;

public final class IBeaconViewHolder {

	public TextView name;

	public IBeaconViewHolder(IBeaconListAdapter adapter) {}

}
