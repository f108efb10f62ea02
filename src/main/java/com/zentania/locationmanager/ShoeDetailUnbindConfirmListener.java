/*
 * Confirm button of the detail screen's unbind dialog. After dismissing the dialog, it uses the
 * tracker's ownerType to decide which server request removes the tracker.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailUnbindConfirmListener implements DialogInterface.OnClickListener {
	private ShoeDetailClickListener listener;

	ShoeDetailUnbindConfirmListener(ShoeDetailClickListener clickListener) {
		this.listener = clickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		
		dialog.dismiss();
                
		// ownerType 1 sends the delete-tracker request, and any other value only cancels the
		// tracker's shares. Both tasks finish the activity with result 103 on success.
		if (this.listener.activity.tracker.ownerType==1) {
			new UnbindDeviceTask(
					this.listener.activity,
					this.listener.activity.context,
					this.listener.activity.trackerId).execute(new Void[0]);
        } else {
			new DeleteShareTask(
					this.listener.activity,
					this.listener.activity.context,
					this.listener.activity.trackerId).execute(new Void[0]);
		}
	}
}
