/*
 * Opens the tapped fence in ElectronicFenceCheckActivity for a result with request code 110,
 * passing the tracker id and the row's sn.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

// 列表点击事件处理
final class ElectronicFenceListItemClickListener implements AdapterView.OnItemClickListener {
	private ElectronicFenceListActivity activity;

	ElectronicFenceListItemClickListener(ElectronicFenceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ElectronicFenceCheckActivity.class);
		intent.putExtra("trackerID", activity.trackerId);
		// The position indexes fenceMaps directly, and the cast needs "sn" stored as an Integer.
		// The id goes under "trackerID", not the "tracker_id" key the add button uses.
		HashMap item = (HashMap) activity.fenceMaps.get(position);
		intent.putExtra("sn", (Integer) item.get("sn"));
		activity.startActivityForResult(intent, 110);
	}

}
