/*
 * Handles the wearer profile screen's taps and also acts as the dialog listener that closes its
 * pickers and QR card. Picture taps close the drawer and broadcast an action, which
 * UserInfoUpdateReceiver turns into a camera or gallery request. Sex changes go straight to the
 * tracker through UserInfoUpdateReceiver.UpdateTask.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zentania.locationmanager.widget.dialog.DatePickerDialogBuilder;
import com.zentania.locationmanager.widget.dialog.QrCodeDialogBuilder;
import com.zentania.locationmanager.widget.dialog.WheelNumberPickerDialogBuilder;

/**
 * The wearer profile's rows and buttons. Name opens the edit screen (request 124); birthday,
 * height and weight open pickers whose broadcasts UserInfoUpdateReceiver handles; sex switches;
 * the head row opens the picture-source drawer. It also closes the QR card and the pickers.
 */
final class UserInfoClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private MyLocationShoesUserInfoActivity activity;

	UserInfoClickListener(MyLocationShoesUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.device_user_info_back_btn:
				// Result 125 is set only when refreshRequired is true. Otherwise the screen closes
				// with no result set here.
				if (activity.refreshRequired) {
					activity.setResult(125, new Intent());
				}
				activity.finish();
				break;
			case R.id.device_user_info_close_sliding:
				activity.slidingDrawer.animateClose();
				break;
			case R.id.device_user_info_head_view_layout:
				activity.slidingDrawer.animateOpen();
				break;
			case R.id.device_user_info_bottom_function_camera:
				// The drawer is closed before the broadcast, so it is not left open over the
				// camera or gallery screen.
				activity.slidingDrawer.animateClose();
				activity.sendBroadcast(new Intent("set_head_by_camera"));
				break;
			case R.id.device_user_info_bottom_function_image_data:
				activity.slidingDrawer.animateClose();
				activity.sendBroadcast(new Intent("set_head_by_local_data"));
				break;
			case R.id.device_user_info_QRCode_card_layout:
				// The card is built from the wearer's uuid with code "2". Passing this as its
				// listener means that any button on the card runs the dialog onClick below, which
				// dismisses it.
				new QrCodeDialogBuilder(activity).setContent(activity.userInfo.uuid).setCode("2").setOnClickListener(this)
						.create().show();
				break;
			case R.id.device_user_info_name_layout:
				Intent intent = new Intent(activity, MyLocationShoesUserInfoChangeActivity.class);
				// Action 1 and the tracker id tell the change screen what to edit. Request 124 is
				// the code its result returns under.
				intent.putExtra("com.bigbangtech.locationshoes.reset_device_user_info_action", 1);
				intent.putExtra("com.bigbangtech.locationshoes..trackerid", activity.trackerId);
				activity.startActivityForResult(intent, 124);
				break;
			case R.id.device_user_info_sex_layout:
				// Any gender other than "male", including null, becomes "male". "male" becomes
				// "female". Type 9 marks the value as gender.
				new UserInfoUpdateReceiver.UpdateTask(activity, 9, "male".equals(activity.userInfo.gender) ? "female" : "male")
						.execute();
				break;
			case R.id.device_user_info_birthday_layout:
				new DatePickerDialogBuilder(activity).create().show();
				break;
			case R.id.device_user_info_height_layout:
				// The start value is the height truncated to int, for example 172.8 becomes 172,
				// within the range 0 to 250. The picker's "set_height" broadcast carries the
				// value.
				new WheelNumberPickerDialogBuilder(activity).setTitle(activity.resources.getString(R.string.set_height))
						.setBroadcastAction("set_height").setCurrentValue((int) activity.userInfo.height).setMaxValue(250)
						.setMinValue(0).setAbandonListener(this).build().show();
				break;
			case R.id.device_user_info_weight_layout:
				// The same picker is used for weight, with the range 0 to 200 and the "set_weight"
				// action.
				new WheelNumberPickerDialogBuilder(activity).setTitle(activity.resources.getString(R.string.set_weight))
						.setBroadcastAction("set_weight").setCurrentValue((int) activity.userInfo.weight).setMaxValue(200)
						.setMinValue(0).setAbandonListener(this).build().show();
				break;
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
