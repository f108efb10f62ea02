/*
 * Closes the iBeacon list dialog on a tap and broadcasts the set_release_message_bind_ibeacon
 * action.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * iBeacon绑定的Item点击事件监听
 */
final class IBeaconItemClickListener implements AdapterView.OnItemClickListener{

	private IBeaconListDialogBuilder builder;
	private IBeaconListDialog dialog;

	IBeaconItemClickListener(IBeaconListDialogBuilder builder,
			IBeaconListDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setAction("set_release_message_bind_ibeacon");
		// Only the row index is sent under choiceIBeacon, not the IBeaconInfo itself. The index
		// matches the position in the builder's items list.
		intent.putExtra("choiceIBeacon", position);
		builder.context.sendBroadcast(intent);
	}
}
