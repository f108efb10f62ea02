package com.zentania.locationmanager;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Asks the system to turn Bluetooth on. SearchHomeActivity opens the scan on request 123.
 */
final class BluetoothSureListener implements DialogInterface.OnClickListener {
	private SearchHomeClickListener listener;

	BluetoothSureListener(SearchHomeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 123);
	}
}
