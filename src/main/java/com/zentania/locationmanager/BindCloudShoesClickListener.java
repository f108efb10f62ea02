/*
 * Handles every click on the cloud-shoes binding screen by switching on the clicked view's id and
 * working on fields of the shared BindCloudShoesActivity. Two buttons end the activity with a
 * result code, several open picker dialogs or the scan screen, and others restyle views in place.
 * The release and confirm buttons read the typed text and start background tasks.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentania.locationmanager.widget.dialog.ChoiceImageDialogBuilder;
import com.zentania.locationmanager.widget.dialog.DatePickerDialogBuilder;
import com.zentania.locationmanager.widget.dialog.WheelNumberPickerDialogBuilder;
import com.google.zxing.client.android.CaptureActivity;

/**
 * 监听器集合
 */
final class BindCloudShoesClickListener implements View.OnClickListener {
	/**
	 * The activity whose views, resources, context and input fields every branch reads and writes;
	 * the constructor sets it once.
	 */
	private BindCloudShoesActivity activity;

	BindCloudShoesClickListener(BindCloudShoesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ids not listed here match no case and do nothing.
		switch (v.getId()) {
		case R.id.bind_shoes_back_btn:
			Intent intent = new Intent();
			// An empty Intent goes back with code 118, which the caller can tell apart from the
			// 119 that the pass button returns.
			activity.setResult(118, intent);
			activity.finish();
			break;
		case R.id.bind_shoes_set_head_view_btn:
			// 显示对话框，设置对话框的监听器
			ChoiceImageDialogBuilder headBuilder = new ChoiceImageDialogBuilder(activity.context);
			// Only a negative listener is set on the image chooser, and the dialog is created and
			// shown in one chain.
			headBuilder.setTitle(activity.resources.getString(R.string.set_head_view))
					.setNegativeListener(new DialogDismissListener(this)).createDialog().show();
			break;
		case R.id.bind_shoes_perfect_info_btn:
			// The branch follows the toggle's current checked state. Checked shows the extra info
			// layout with the unfold drawable; unchecked hides it with GONE, so it takes no layout
			// space.
			if (activity.perfectInfoToggle.isChecked()) {
				activity.perfectInfoImage.setBackgroundResource(R.drawable.bind_shoes_unfold_btn);
				activity.perfectInfoLayout.setVisibility(View.VISIBLE);
			} else {
				activity.perfectInfoImage.setBackgroundResource(R.drawable.bind_shoes_fold_btn);
				activity.perfectInfoLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.bind_shoes_set_sex_male_btn:
			// Each sex button sets all four backgrounds, so the last button pressed decides the
			// look. Male gives the light blue layout with male_down and female_up. Only drawables
			// change; no sex value is stored here.
			activity.maleLayout.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.btn_radius_light_blue_background_gray_stroke));
			activity.maleImage.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.male_down));
			activity.femaleLayout.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.btn_radius_white_background_gray_stroke));
			activity.femaleImage.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.female_up));
			break;
		case R.id.bind_shoes_set_sex_female_btn:
			// Mirrors the male branch, with the red layout and female_down for the chosen side.
			activity.maleLayout.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.btn_radius_white_background_gray_stroke));
			activity.maleImage
					.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.male_up));
			activity.femaleLayout.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.btn_radius_red_background_gray_stroke));
			activity.femaleImage.setBackgroundDrawable(activity.resources
					.getDrawable(R.drawable.female_down));
			break;
		case R.id.bind_shoes_set_date_btn:
			// The date picker is shown with no title or listener set here.
			DatePickerDialogBuilder builder = new DatePickerDialogBuilder(activity.context);
			builder.create().show();
			break;
		case R.id.bind_shoes_set_height_btn:
			WheelNumberPickerDialogBuilder heightBuilder = new WheelNumberPickerDialogBuilder(
					activity.context);
			// The height wheel opens at 150 within 0..250 and carries the broadcast action
			// "set_height"; this method reads no value back.
			heightBuilder.setTitle(activity.resources.getString(R.string.set_height))
					.setBroadcastAction("set_height").setCurrentValue(150).setMaxValue(250)
					.setMinValue(0).setAbandonListener(new DismissDialogListener(this)).build().show();
			break;
		case R.id.bind_shoes_set_weight_btn:
			WheelNumberPickerDialogBuilder weightBuilder = new WheelNumberPickerDialogBuilder(
					activity.context);
			// Same pattern as height: it opens at 40 within 0..200 with action "set_weight", but
			// uses a different abandon listener class.
			weightBuilder.setTitle(activity.resources.getString(R.string.set_weight))
					.setBroadcastAction("set_weight").setCurrentValue(40).setMaxValue(200)
					.setMinValue(0).setAbandonListener(new AlertDialogDismissListener(this)).build().show();
			break;
		// The nickname is read from nameEdit. An empty field stops here with a toast; whitespace
		// alone is accepted because the text is not trimmed.
		case R.id.bind_shoes_release_btn:
			// 进行发布之前的信息填写
			activity.nickname = activity.nameEdit.getText().toString();
			// 获得编辑框中的编码
			if ("".equals(activity.nickname) || activity.nickname == null) {
				Toast.makeText(activity.context, activity.resources.getString(R.string.edit_nickname),
						Toast.LENGTH_SHORT).show();
			} else {
				// The task gets the activity, the nickname just read and deviceUuid, and execute()
				// runs it away from this click.
				BindCloudShoesTask task = new BindCloudShoesTask(activity, activity.context,
						activity.nickname, activity.deviceUuid);
				task.execute();
			}
			break;
		case R.id.bind_shoes_scanning_iBeacon_code_btn:
			// Opens the ZXing CaptureActivity with two extras and request code 107. The scanned
			// code comes back through the activity's onActivityResult, not through this listener.
			Intent scanIntent = new Intent(activity.context, CaptureActivity.class);
			scanIntent.putExtra("com.bigbangtech.QR_CODE", 0x83);
			scanIntent.putExtra("com.bigbangtech._QR_FINISH_WITH_CODE", true);
			activity.startActivityForResult(scanIntent, 107);
			break;
		case R.id.bind_shoes_bind_ibeacon_pass_btn:
			Intent newIntent = new Intent();
			// Same exit as the back button, but with code 119.
			activity.setResult(119, newIntent);
			activity.finish();
			break;
		case R.id.bind_shoes_bind_ibeacon_sure_btn:
			// 确定按钮
			String beaconCode = activity.codeEdit.getText().toString();
			// Both the typed code and boundTrackerId must be non-empty. activity.nickname is
			// whatever the release button last read from nameEdit.
			if ("".equals(beaconCode) || "".equals(activity.boundTrackerId) || activity.boundTrackerId == null) {
				// This uses a long toast, and the return skips the task entirely.
				Toast.makeText(activity.context, "请手动输入或扫描添加兵豆设备号", Toast.LENGTH_LONG).show();
				return;
			}
			// 进行绑定兵豆
			BindIbeaconTask ibeaconTask = new BindIbeaconTask(activity, activity.context,
					activity.nickname, beaconCode, activity.boundTrackerId);
			ibeaconTask.execute();
			break;
		}
	}
}
