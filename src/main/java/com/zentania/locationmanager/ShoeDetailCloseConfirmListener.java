/*
 * Confirm button of the close-device dialog. It dismisses the dialog, then runs DeviceCommandTask
 * with command 6 and an empty value, which reports success or failure by toast.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailCloseConfirmListener implements DialogInterface.OnClickListener {
	private ShoeDetailClickListener listener;

	ShoeDetailCloseConfirmListener(ShoeDetailClickListener clickListener) {
		this.listener = clickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		new DeviceCommandTask(this.listener.activity,
                this.listener.activity.context, 6, "", this.listener.activity.trackerId).execute(new Void[0]);
    }
}
