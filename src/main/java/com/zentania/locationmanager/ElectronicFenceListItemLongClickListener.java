/*
 * Ignores long presses on fence rows: it keeps no reference to the activity, and returning false
 * leaves the event unconsumed.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.AdapterView;

// 长按事件处理
final class ElectronicFenceListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	ElectronicFenceListItemLongClickListener(ElectronicFenceListActivity activity) {

	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		return false;
	}

}
