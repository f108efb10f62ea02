/*
 * Builds the iBeacon selection dialog. IBeaconListAdapter fills its list view from the items given
 * here. IBeaconItemClickListener dismisses the dialog on a tap and broadcasts the chosen index.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentania.locationmanager.R;

import java.util.ArrayList;

/**
 * IBeaconListDialog的Builder
 */
public final class IBeaconListDialogBuilder {

	Context context;
	/**
	 * Expected to hold IBeaconInfo objects, because the adapter casts each element to that type.
	 */
	ArrayList items;

	public IBeaconListDialogBuilder(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public final IBeaconListDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		IBeaconListDialog dialog = new IBeaconListDialog(context, R.style.CustomEditDialog);
		final View layout = inflater.inflate(R.layout.dialog_ibeacon_list, null);
		// Unlike the other builders, this layout requests MATCH_PARENT in both directions.
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ListView listView = (ListView) layout.findViewById(R.id.choice_ibeacon_list);
		IBeaconListAdapter adapter = new IBeaconListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new IBeaconItemClickListener(this, dialog));
		dialog.setContentView(layout);
		return dialog;
	}
}
