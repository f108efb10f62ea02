/*
 * Ends an emergency tracking session on MyLocationEmergencyTrackingActivity when message 2 or 3
 * arrives, guarded by openAll and openRecent respectively. Both flags are reset together, so the
 * first of these messages to run shuts tracking down. Any later 2 or 3 is ignored until a flag is
 * set again.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

final class EmergencyTrackingHandler extends Handler {

	private MyLocationEmergencyTrackingActivity activity;

	EmergencyTrackingHandler(MyLocationEmergencyTrackingActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {


			// Messages 2 and 3 act only when their own over flag is set. Both stop tracking and
			// clear openAll and openRecent.
			case 2:
				if(activity.openAll){
					activity.cancelTimerTask();
					// The isFinishing check keeps the dialog off an activity that is closing. Any
					// exception from building or showing it is swallowed, so the flags below are
					// still reset.
					if (!activity.isFinishing()) {
						try {
							new MessageDialogBuilder(activity.context)
									.setTitle(activity.resources.getString(R.string.dialog_device_emergency_tracking_over))
									.setNegativeButton(activity.resources.getString(R.string.sure), new EmergencyOverDialogListener(this))
									.create().show();
						} catch (Exception e) {
						}
					}
					activity.openAll = false;
					activity.openRecent = false;
				}
				break;

			case 3:
				if(activity.openRecent){
					activity.cancelTimerTask();
					if (!activity.isFinishing()) {
						try {
							new MessageDialogBuilder(activity.context)
									.setTitle(activity.resources.getString(R.string.dialog_device_emergency_tracking_over))
									.setNegativeButton(activity.resources.getString(R.string.sure), new EmergencyOverSecondDialogListener(this))
									.create().show();
						} catch (Exception e) {
						}
					}
					activity.openAll = false;
					activity.openRecent = false;
				}
				break;
		}
	}

}
