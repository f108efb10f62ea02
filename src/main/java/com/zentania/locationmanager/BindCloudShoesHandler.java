/*
 * Applies UI updates to the BindCloudShoesActivity that posts it messages, chosen by msg.what and
 * reading values the activity has already stored in its fields. Message 1 shows the tracker's
 * serial number and locks the screen for a device that is already bound. Messages 3, 4 and 5 copy
 * the birthday, height and weight into their text views. Message 2 shows a success toast and makes
 * ibeaconLayout visible and clickable, and any other code is ignored.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.AppUtils;
import android.text.InputType;
import android.view.View;

import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

final class BindCloudShoesHandler extends Handler {

	final BindCloudShoesActivity activity;
	BindCloudShoesHandler(BindCloudShoesActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.imeiText.setText(activity.trackerInfo.serialNumber);

				// Binding state 2 means the device is already bound. A dialog offers to exit, and the
				// release button, info toggle, name field and head image stop responding.
				if (activity.trackerInfo.disableStatus == 2){
					//弹出设备已绑定提示框
					new MessageDialogBuilder(activity.context)
							.setTitle(activity.resources.getString(R.string.dialog_device_has_been_bind))
							.setNegativeButton(activity.resources.getString(R.string.sure), new ExitWithResultListener(this))
							.create().show();

					//去除控件点监听事件
					activity.releaseButton.setOnClickListener(null);
					// The release button also gets the gray drawable to match its removed
					// listener.
					activity.releaseButton.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.btn_radius_gray_background_gray_stroke));
					activity.perfectInfoToggle.setOnClickListener(null);
					// TYPE_NULL stops the name field from taking keyboard input.
					activity.nameEdit.setInputType(InputType.TYPE_NULL);
					activity.headImage.setOnClickListener(null);
				}

				break;
			case 4:
				// height and weight go through String.valueOf, so they must be set on the activity
				// before messages 4 and 5 are sent.
				activity.heightText.setText(String.valueOf(activity.height));
				break;
			case 5:
				activity.weightText.setText(String.valueOf(activity.weight));
				break;
			case 3:
				activity.dateText.setText(activity.birthday);
				break;
			case 2:
				AppUtils.showSuccessToast(activity.resources.getString(R.string.task_add_device_success));
				activity.ibeaconLayout.setVisibility(View.VISIBLE);
				activity.ibeaconLayout.setClickable(true);
				break;
			default:
				break;
		}
	}

}
