/*
 * Opens the detail screen for the tapped row. It passes the row's spot_tracker_id under
 * intent_trackerid and waits for a result with request code 106.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ShoesListItemClickListener implements AdapterView.OnItemClickListener {
    private MyLocationShoesListActivity activity;

    ShoesListItemClickListener(MyLocationShoesListActivity activity) {
        this.activity = activity;
    }

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, MyLocationShoeDetailActivity.class);
        // position is used directly as an index into items, so list rows must match the entries
        // one to one.
        HashMap hashMap = (HashMap) this.activity.items.get(position);
        intent.putExtra("intent_trackerid", (Integer)hashMap.get("spot_tracker_id"));
        this.activity.startActivityForResult(intent, 106);
    }
}
