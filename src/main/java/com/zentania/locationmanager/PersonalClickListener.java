/*
 * Dispatches personal center clicks by view id. Profile rows open PersonalCenterInfoChangeActivity
 * with an action number, other rows start the password and more-info screens, and the drawer
 * buttons start the camera or gallery for a result. Back sets a result before finishing. The same
 * instance also serves as the QR card dialog's listener, so one object implements both click
 * interfaces.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.dialog.QrCodeDialogBuilder;

import java.io.File;

/**
 * The personal center's rows and buttons. The head row opens the picture-source drawer; camera
 * (55) and gallery (56) results are cropped and uploaded by the activity. It also closes the QR
 * card dialog.
 */
final class PersonalClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private PersonalCenterActivity activity;

	PersonalClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_detail_back_btn:
				// Home redraws the drawer's name and head on 114.
				activity.setResult(114, new Intent());
				activity.finish();
				break;
			case R.id.person_center_close_sliding:
				activity.slidingDrawer.animateClose();
				break;
			case R.id.person_detail_info_head_view_layout:
				activity.slidingDrawer.animateOpen();
				break;
			case R.id.person_detail_info_QRCode_card_layout:
				// The card encodes the logged-in username held by the application; passing this
				// makes the dialog's button call onClick(DialogInterface, int) below.
				new QrCodeDialogBuilder(activity).setContent(ProjectApplication.getInstance().getUsername()).setCode("1")
						.setOnClickListener(this).create().show();
				break;
			case R.id.person_detail_info_nickname_layout:
				// The numbers 1 to 4 follow the rows nickname, telephone, email and address, and
				// the change screen receives them as its action.
				openInfoChange(1);
				break;
			case R.id.person_detail_info_telephone_layout:
				openInfoChange(2);
				break;
			case R.id.person_detail_info_email_layout:
				openInfoChange(3);
				break;
			case R.id.person_detail_info_address_layout:
				openInfoChange(4);
				break;
			case R.id.person_detail_info_reset_password_layout:
				activity.startActivity(new Intent(activity, ModificationPasswordActivity.class));
				break;
			case R.id.person_detail_info_more_layout:
				activity.startActivity(new Intent(activity, PersonalMoreInfoActivity.class));
				break;
			case R.id.person_center_bottom_function_camera:
				// The drawer is closed before the camera starts, so it is not left open when the
				// activity comes back.
				activity.slidingDrawer.animateClose();
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera app write the full picture to this fixed file in
				// the external storage root, so each capture replaces the one before.
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cloudshoesuserhead.jpg")));
				activity.startActivityForResult(captureIntent, 55);
				break;
			case R.id.person_center_bottom_function_image_data:
				activity.slidingDrawer.animateClose();
				Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
				// setDataAndType sets both at once; calling setData and setType one after the
				// other would clear whichever was set first.
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(pickIntent, 56);
				break;
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * The extra key must match the one the change screen reads, otherwise it would not know which
	 * field is being edited.
	 */
	private void openInfoChange(int action) {
		Intent intent = new Intent(activity, PersonalCenterInfoChangeActivity.class);
		intent.putExtra("com.bigbangtech.locationshoes.reset_info_action", action);
		activity.startActivity(intent);
	}
}
