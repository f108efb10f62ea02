/*
 * Shows the signed-in account's profile (username, nickname, phone, email, shipping address,
 * avatar and a QR code of the username) and lets the avatar be replaced from the camera or the
 * gallery. loadUserInfo reads the values from the "properties" shared preferences plus the
 * application's username and fills the views; it runs in onCreate and again on every onResume.
 * Clicks and drawer events go to helper listener objects holding this activity. Image results pass
 * through onActivityResult, which crops the picked or captured image and hands the crop to
 * PersonalHeadUploadTask.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.CustomSlidingDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人信息界面
 */
public class PersonalCenterActivity extends Activity {
	private TextView backBtn, cameraBtn, imageDataBtn, closeSlidingBtn,
			usernameText, nicknameText, phoneText, emailText, addressText;
	ImageView headImage;
	private ImageView qrCodeImage;
	CustomSlidingDrawer slidingDrawer;
	private RelativeLayout headViewLayout, qrCardLayout, nicknameLayout,
			telephoneLayout, emailLayout, addressLayout, resetPasswordLayout,
			moreLayout;
	RelativeLayout slidingDrawerLayout;
	DisplayImageOptions imageOptions;
	String stickerUrl;

	private Bitmap qrCodeBitmap;
	private String userAccount, nickname, phone, email, address;
	/**
	 * Set to 145 and 144 in onCreate and sent as the crop request's outputX and outputY extras.
	 */
	private int cropOutputX, cropOutputY;
	Context context;
	Resources resources;

	View.OnClickListener clickListener = new PersonalClickListener(this);

	private void loadUserInfo() {
		// Missing keys fall back to empty strings, so an account with nothing stored shows blank
		// fields rather than failing.
		SharedPreferences pref = getSharedPreferences("properties",
				Context.MODE_PRIVATE);
		// The username comes from the application object, not from the preferences file.
		userAccount = ProjectApplication.getInstance().getUsername();
		pref.getString("userBirthday", "");
		nickname = pref.getString("nickname", "");
		phone = pref.getString("userNumber", "");
		email = pref.getString("userEmail", "");
		address = pref.getString("userAddress", "");
		stickerUrl = pref.getString("userStickerUrl", "");

		usernameText.setText(userAccount);
		nicknameText.setText(nickname);
		phoneText.setText(phone);
		emailText.setText(email);
		addressText.setText(address);
		// Uses imageOptions, so loadUserInfo must run only after onCreate has assigned it.
		ImageLoader.getInstance().displayImage(stickerUrl, headImage,
				imageOptions);

		// The QR code encodes the username; when generation returns null, the earlier image stays.
		qrCodeBitmap = AppUtils.createQrCode(userAccount, "1");
		if (qrCodeBitmap != null)
			qrCodeImage.setImageBitmap(qrCodeBitmap);
	}

	/**
	 * 将剪切后的头像保存到本地
	 */
	static void saveUserPicture(PersonalCenterActivity activity, Intent intent) {
		// Reads the cropped bitmap that return-data places under "data"; a null intent or null
		// extras throws NullPointerException, which the IOException handler does not catch.
		Bitmap picture = (Bitmap) intent.getExtras().getParcelable("data");
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.toByteArray();
		try {
			// Each call overwrites userpic.png in the app's internal files directory.
			File file = new File(ProjectApplication.getInstance().getFilesDir()
					.toString()
					+ File.separator + "userpic.png");
			BufferedOutputStream fileStream = new BufferedOutputStream(
					new FileOutputStream(file));
			picture.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
			fileStream.flush();
			fileStream.close();
		} catch (IOException e) {
			// A write failure is only logged; the caller is not told.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail);
		context = this;
		resources = getResources();
		imageOptions = AppUtils.headImageOptions();
		cropOutputX = 145;
		cropOutputY = 144;

		backBtn = (TextView) findViewById(R.id.personal_detail_back_btn); // 个人信息界面返回按钮
		backBtn.setOnClickListener(clickListener);

		headImage = (ImageView) findViewById(R.id.person_detail_info_head_view);
		qrCodeImage = (ImageView) findViewById(R.id.person_center_QRCode_card_view);
		usernameText = (TextView) findViewById(R.id.person_detail_info_username);
		nicknameText = (TextView) findViewById(R.id.person_detail_info_nickname);
		phoneText = (TextView) findViewById(R.id.person_detail_info_phone_number);
		emailText = (TextView) findViewById(R.id.person_detail_info_email);
		addressText = (TextView) findViewById(R.id.activity_personal_detail_shipping_address);

		slidingDrawerLayout = (RelativeLayout) findViewById(R.id.person_center_slidingDrawer_layout);
		cameraBtn = (TextView) findViewById(R.id.person_center_bottom_function_camera);
		imageDataBtn = (TextView) findViewById(R.id.person_center_bottom_function_image_data);

		slidingDrawer = (CustomSlidingDrawer) findViewById(R.id.person_center_slidingDrawer);
		// Starts closed so its choices stay hidden until opened; open, close and scroll events go
		// to listener objects holding this activity.
		slidingDrawer.close();
		slidingDrawer
				.setOnDrawerOpenListener(new PersonalDrawerOpenListener(this));
		slidingDrawer
				.setOnDrawerCloseListener(new PersonalDrawerCloseListener(this));
		slidingDrawer
				.setOnDrawerScrollListener(new PersonalDrawerScrollListener(
						this));

		closeSlidingBtn = (TextView) findViewById(R.id.person_center_close_sliding);
		closeSlidingBtn.setOnClickListener(clickListener);

		headViewLayout = (RelativeLayout) findViewById(R.id.person_detail_info_head_view_layout);
		qrCardLayout = (RelativeLayout) findViewById(R.id.person_detail_info_QRCode_card_layout);
		nicknameLayout = (RelativeLayout) findViewById(R.id.person_detail_info_nickname_layout);
		telephoneLayout = (RelativeLayout) findViewById(R.id.person_detail_info_telephone_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.person_detail_info_email_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.person_detail_info_address_layout);
		resetPasswordLayout = (RelativeLayout) findViewById(R.id.person_detail_info_reset_password_layout);
		moreLayout = (RelativeLayout) findViewById(R.id.person_detail_info_more_layout);

		// Every row and button shares the one click listener.
		headViewLayout.setOnClickListener(clickListener);
		qrCardLayout.setOnClickListener(clickListener);
		nicknameLayout.setOnClickListener(clickListener);
		telephoneLayout.setOnClickListener(clickListener);
		emailLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		resetPasswordLayout.setOnClickListener(clickListener);
		cameraBtn.setOnClickListener(clickListener);
		imageDataBtn.setOnClickListener(clickListener);
		moreLayout.setOnClickListener(clickListener);

		// First fill of the views, placed after every view and imageOptions have been assigned.
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume so values changed in the preferences while away appear when the
		// user returns.
		loadUserInfo();
	}

	private void cropImage(Uri uri, int requestCode) {// 剪切图片
		// Asks the system crop action for a 1:1 crop scaled to 145 by 144, with return-data so the
		// bitmap comes back in the result intent's extras under the given request code.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("outputX", cropOutputX);
		intent.putExtra("outputY", cropOutputY);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request codes chain: 55 reads the fixed camera file and crops it as 58; 56 crops the
		// picked image as 57; either crop result goes to the upload task. Results other than
		// RESULT_OK stop the chain.
		if (requestCode == 55) {
			if (resultCode == Activity.RESULT_OK) {
				// Fixed external-storage path that the captured image is read from before
				// cropping.
				String tempImagePath = Environment.getExternalStorageDirectory()
						+ "/cloudshoesuserhead.jpg";
				File tempImage = new File(tempImagePath);
				try {
					// Blocks the UI thread for 100 ms before the crop starts; an interrupt is only
					// logged.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				cropImage(Uri.fromFile(tempImage), 58);
			}
		} else if (requestCode == 56) {
			if (resultCode == Activity.RESULT_OK) {
				cropImage(intent.getData(), 57);
			}
		} else if (requestCode == 57) {
			if (resultCode == Activity.RESULT_OK) {
				// The crop result intent, with its bitmap under "data", is handed to the upload
				// task.
				new PersonalHeadUploadTask(this, context, 5, intent).execute();
			}
		} else if (requestCode == 58) {
			if (resultCode == Activity.RESULT_OK) {
				new PersonalHeadUploadTask(this, context, 5, intent).execute();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
