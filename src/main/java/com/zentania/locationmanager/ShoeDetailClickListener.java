/*
 * Routes taps on the shoe detail screen by view id. Some ids open other screens with the tracker
 * id, and others show confirmation or setting dialogs whose listeners start the device tasks.
 * Views with other ids do nothing.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zentania.locationmanager.database.DeviceLastLocationDao;
import com.zentania.locationmanager.database.LastLocation;
import com.zentania.locationmanager.widget.dialog.EmergencyTrackingDialogBuilder;
import com.zentania.locationmanager.widget.dialog.LocalFrequencyDialogBuilder;
import com.zentania.locationmanager.widget.dialog.MakeSureFinishDialogBuilder;

final class ShoeDetailClickListener implements View.OnClickListener {
    /**
     * This field is package-visible so the dialog listeners built here can reach the activity's
     * tracker, trackerId and context.
     */
    final MyLocationShoeDetailActivity activity;

    ShoeDetailClickListener(MyLocationShoeDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Each handled case ends the method, so one tap triggers at most one action.
        switch (view.getId()) {
            default:
            	return;
            case R.id.my_shoes_detail_back_btn:
            	// With needRefresh set, the caller gets result 126; otherwise the activity just
            	// finishes with no result set.
            	if (this.activity.needRefresh==true) {
	                Intent resultIntent = new Intent();
	                this.activity.setResult(126, resultIntent);
	                activity.finish();
            	} else {
            		activity.finish();
            	}
                return;
            case R.id.activity_my_shoes_detail_check_btn:
	            Intent userInfoIntent = new Intent(this.activity, MyLocationShoesUserInfoActivity.class);
	            userInfoIntent.putExtra("tracker_id", this.activity.trackerId);
	            // This screen is started for a result with request code 127, unlike the share,
	            // history, fence and contacts screens, which get no request code.
	            this.activity.startActivityForResult(userInfoIntent, 127);
	            return;
        	case R.id.activity_my_shoes_detail_share_device:
	            // The share, history, fence and contacts screens all receive the tracker id under
	            // the extra tracker_id.
	            Intent shareIntent = new Intent(this.activity.context, MyLocationShoesShareActivity.class);
	            shareIntent.putExtra("tracker_id", this.activity.trackerId);
	            this.activity.startActivity(shareIntent);
            	return;
        	case R.id.activity_my_shoes_detail_emergency_tracking:
                // Reads the status stored in the local database, not on the server. When AppUtils.isDeviceClosed
                // returns true, the dialog is not shown; with no stored location yet it is.
                LastLocation lastLocation = DeviceLastLocationDao.getLastLocation(this.activity.context, this.activity.trackerId);
                if (lastLocation != null && AppUtils.isDeviceClosed(lastLocation.status)) {
	                Toast.makeText(this.activity.getApplicationContext(), R.string.dialog_device_closing, Toast.LENGTH_SHORT).show();
	                return;
                }
                // Only the negative button gets a listener here, and it just dismisses the dialog.
                new EmergencyTrackingDialogBuilder(this.activity.context).setNegativeListener(new ShoeDetailDismissListener(this)).createDialog().show();
                return;
        	case R.id.activity_my_shoes_detail_close_device:
        		// The positive button is labelled abandon and only dismisses the dialog. The
        		// negative button, labelled sure, runs close command 6 through
        		// ShoeDetailCloseConfirmListener.
        		new MakeSureFinishDialogBuilder(this.activity.context).setTitle(this.activity.resources.getString(R.string.remind)).setMessage(this.activity.resources.getString(R.string.dialog_sure_close_operate)).setPositiveButton(this.activity.resources.getString(R.string.abandon), new ShoeDetailCloseCancelListener(this)).setNegativeButton(this.activity.resources.getString(R.string.sure), new ShoeDetailCloseConfirmListener(this)).create().show();
        		return;
		case R.id.activity_my_shoes_detail_locate_frequency_device:
        {     	
            int frequency = this.activity.tracker.interval;
            // interval is divided by 60 with integer division, so 900 shows as 15 and 90 shows as
            // 1.
            new LocalFrequencyDialogBuilder(this.activity.context).setFrequency(frequency/60).setCancelListener(new ShoeDetailFrequencyCancelListener(this)).create().show();
            return;
        }
        case R.id.activity_my_shoes_detail_historical_track:
            Intent historyIntent = new Intent(this.activity.context, HistoricalRouteActivity.class);
            historyIntent.putExtra("tracker_id", this.activity.trackerId);
            this.activity.startActivity(historyIntent);
            return;
        case R.id.activity_my_shoes_detail_fence:
            Intent fenceIntent = new Intent(this.activity.context, ElectronicFenceListActivity.class);
            fenceIntent.putExtra("tracker_id", this.activity.trackerId);
            this.activity.startActivity(fenceIntent);
            return;
        case R.id.activity_my_shoes_detail_contacts:
            Intent contactsIntent = new Intent(this.activity.context, ContactsActivity.class);
            contactsIntent.putExtra("tracker_id", this.activity.trackerId);
            this.activity.startActivity(contactsIntent);
            return;
        case R.id.activity_my_shoes_detail_unbind_device:
            // This dialog has the same layout as the close dialog. Its sure button leads to
            // ShoeDetailUnbindConfirmListener, which picks an unbind or a share deletion by
            // ownerType. No return is needed because the switch ends here.
            new MakeSureFinishDialogBuilder(this.activity.context).setTitle(this.activity.resources.getString(R.string.remind)).setMessage(this.activity.resources.getString(R.string.dialog_sure_unbind_operate)).setPositiveButton(this.activity.resources.getString(R.string.abandon), new ShoeDetailUnbindCancelListener(this)).setNegativeButton(this.activity.resources.getString(R.string.sure), new ShoeDetailUnbindConfirmListener(this)).create().show();
        }
    }
}
