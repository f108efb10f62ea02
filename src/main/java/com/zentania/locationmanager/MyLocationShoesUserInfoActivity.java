/*
 * Displays one tracker's profile (identifier, serial number, name, gender, birthday, height,
 * weight, avatar and a QR code) and lets the avatar be replaced from the camera or the gallery.
 * onCreate binds the views and hands every click and drawer event to helper listener objects built
 * with this activity. Each onResume reloads the record from ObjectCache by the id from the launch
 * intent, redraws it, and registers an update receiver that onPause removes. Image results pass
 * through onActivityResult: a picked or captured image is cropped, and the crop result goes to
 * HeadImageUploadTask.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.ObjectCache;
import com.zentania.locationmanager.database.TrackerDao;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.widget.CustomSlidingDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 必回家用户资料界面
 */
public class MyLocationShoesUserInfoActivity extends Activity {
	private TextView backBtn; // 返回
	private TextView closeSlidingBtn; // 关闭上传文件方式选择按钮
	private TextView cameraBtn; // 访问照相机
	private TextView imageDataBtn; // 访问本地图片
	private TextView uuidText, imeiText, nameText, sexText, birthdayText,
			heightText, weightText; // 用户信息
	private ImageView headImage, qrCodeImage; // 头像图片、二维码图片

	private RelativeLayout headViewLayout, qrCardLayout, nameLayout, sexLayout,
			birthdayLayout, heightLayout, weightLayout; // 头像定义、二维码卡片、昵称、性别、生日、身高、体重布局
	RelativeLayout slidingDrawerLayout; // 图片选择方式布局
	CustomSlidingDrawer slidingDrawer; // 图片选择方式选择块

	String tempImagePath;
	/**
	 * Set to 145 and 144 in onCreate and sent as the crop request's outputX and outputY extras.
	 */
	private int cropOutputX, cropOutputY; // 剪切图片尺寸
	private UserInfoUpdateReceiver updateReceiver; // 响应广播

	private DisplayImageOptions imageOptions; // 下载图片属性
	private Bitmap qrCodeBitmap; // 二维码图片显示

	/**
	 * Raised by setRefreshRequired and by a 124 request returning result 125; each new instance
	 * starts with false.
	 */
	boolean refreshRequired = false; // 刷新界面资料

	Context context; // 上下文
	Resources resources; // 资源获取
	/**
	 * Read from the launch intent's tracker_id extra, 0 when absent, and used both as the
	 * ObjectCache key and as the upload task's tracker id.
	 */
	int trackerId; // 必回家id
	TrackerInfo userInfo; // 用户资料信息

	View.OnClickListener clickListener = new UserInfoClickListener(this);
	Handler handler = new UserInfoHandler(this);

	/**
	 * 将剪切后的头像保存到本地
	 */
	static void saveTrackerPicture(MyLocationShoesUserInfoActivity activity,
			Intent intent) {
		// Expects the crop result intent: with return-data set, the cropped bitmap arrives in the
		// extras under "data". A null intent or null extras throws NullPointerException, which the
		// IOException handler below does not catch.
		Bitmap picture = (Bitmap) intent.getExtras().getParcelable("data");
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.toByteArray();
		try {
			// Each call overwrites trackerpic.png in the app's internal files directory, so only
			// the latest avatar is kept there.
			File file = new File(ProjectApplication.getInstance().getFilesDir()
					.toString()
					+ File.separator + "trackerpic.png");
			BufferedOutputStream fileStream = new BufferedOutputStream(
					new FileOutputStream(file));
			// PNG is lossless, so the quality argument 100 does not change the bytes written.
			picture.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
			fileStream.flush();
			fileStream.close();
		} catch (IOException e) {
			// A write failure is only logged; nothing is reported back to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 标记界面资料需要刷新
	 */
	static boolean setRefreshRequired(MyLocationShoesUserInfoActivity activity,
			boolean refresh) {
		// Stores true and returns true; nothing in this file sets the flag back to false.
		activity.refreshRequired = true;
		return true;
	}

	/**
	 * 显示必回家用户资料
	 * */
	final void refreshUserInfo(TrackerInfo userInfo) {
		// A null record, for example when ObjectCache has no entry for trackerId, leaves every
		// view showing what it showed before.
		if (userInfo != null) {
			// The QR code encodes the uuid; when generation returns null, the previous QR image
			// stays in place.
			qrCodeBitmap = AppUtils.createQrCode(userInfo.uuid, "2");
			if (qrCodeBitmap != null) {
				qrCodeImage.setImageBitmap(qrCodeBitmap);
			}

			// Records still pointing at the server's default tracker image get the bundled avatar
			// instead of a download; stickerUrl must be non-null here or contains throws.
			if (userInfo.stickerUrl
					.contains("http://api.shoes.example/lbs/images/tracker/def.png")) {
				headImage.setImageDrawable(resources
						.getDrawable(R.drawable.watermelon_avatar));
			} else {
				ImageLoader.getInstance().displayImage(userInfo.stickerUrl,
						headImage, imageOptions);
			}

			uuidText.setText(userInfo.uuid);
			imeiText.setText(userInfo.serialNumber);

			nameText.setText(userInfo.name);
			// Any gender other than exactly "male", including null, is shown as female.
			if ("male".equals(userInfo.gender))
				sexText.setText(resources.getString(R.string.male));
			else
				sexText.setText(resources.getString(R.string.female));
			birthdayText.setText(AppUtils.formatBirthday(userInfo.birthday));
			// Concatenating with an empty string turns height and weight into text for the views.
			heightText.setText(userInfo.height + "");
			weightText.setText(userInfo.weight + "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shoes_user_info);
		context = this;
		resources = getResources();

		new TrackerDao();
		Intent intent = getIntent();
		trackerId = intent.getIntExtra("tracker_id", 0);

		imageOptions = AppUtils.headImageOptions(); // 下载图片
		cropOutputX = 145;
		cropOutputY = 144;

		// 定义TextView
		uuidText = (TextView) findViewById(R.id.device_user_info_uuid_text);
		imeiText = (TextView) findViewById(R.id.device_user_info_imei_text);
		nameText = (TextView) findViewById(R.id.device_user_info_name_text);
		sexText = (TextView) findViewById(R.id.device_user_info_sex_text);
		birthdayText = (TextView) findViewById(R.id.device_user_info_birthday_text);
		heightText = (TextView) findViewById(R.id.device_user_info_height_text);
		weightText = (TextView) findViewById(R.id.device_user_info_weight_text);
		headImage = (ImageView) findViewById(R.id.device_user_info_image);
		qrCodeImage = (ImageView) findViewById(R.id.device_user_info_QRCode_card_view);

		// 定义TextView
		backBtn = (TextView) findViewById(R.id.device_user_info_back_btn); // 返回
		cameraBtn = (TextView) findViewById(R.id.device_user_info_bottom_function_camera);
		imageDataBtn = (TextView) findViewById(R.id.device_user_info_bottom_function_image_data);

		// 定义布局
		headViewLayout = (RelativeLayout) findViewById(R.id.device_user_info_head_view_layout);
		qrCardLayout = (RelativeLayout) findViewById(R.id.device_user_info_QRCode_card_layout);
		nameLayout = (RelativeLayout) findViewById(R.id.device_user_info_name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.device_user_info_sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.device_user_info_birthday_layout);
		heightLayout = (RelativeLayout) findViewById(R.id.device_user_info_height_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.device_user_info_weight_layout);
		slidingDrawerLayout = (RelativeLayout) findViewById(R.id.device_user_info_slidingDrawer_layout);

		// 退出滑块弹出滑块
		slidingDrawer = (CustomSlidingDrawer) findViewById(R.id.device_user_info_slidingDrawer);
		// The drawer starts closed so its choices stay hidden until opened; its open, close and
		// scroll events go to listener objects holding this activity.
		slidingDrawer.close();
		slidingDrawer
				.setOnDrawerOpenListener(new UserInfoDrawerOpenListener(this));
		slidingDrawer.setOnDrawerCloseListener(new UserInfoDrawerCloseListener(
				this));
		slidingDrawer
				.setOnDrawerScrollListener(new UserInfoDrawerScrollListener(this));

		closeSlidingBtn = (TextView) findViewById(R.id.device_user_info_close_sliding);
		closeSlidingBtn.setOnClickListener(clickListener);

		// 定义Click监听
		backBtn.setOnClickListener(clickListener); // 返回
		cameraBtn.setOnClickListener(clickListener);
		imageDataBtn.setOnClickListener(clickListener);
		headViewLayout.setOnClickListener(clickListener);
		qrCardLayout.setOnClickListener(clickListener);
		nameLayout.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
		birthdayLayout.setOnClickListener(clickListener);
		heightLayout.setOnClickListener(clickListener);
		weightLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume rather than once in onCreate, so changes saved into ObjectCache
		// elsewhere appear when the user returns.
		userInfo = ObjectCache.findById(trackerId);
		refreshUserInfo(userInfo);

		// A fresh receiver replaces the field each time; onPause unregisters whichever instance
		// the field holds.
		updateReceiver = new UserInfoUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("set_cloud_shoes_user_date");
		intentFilter.addAction("set_weight");
		intentFilter.addAction("set_height");
		intentFilter.addAction("set_head_by_camera");
		intentFilter.addAction("set_head_by_local_data");
		// Registered on each resume and unregistered in onPause, so updates are only received
		// between those two calls.
		registerReceiver(updateReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(updateReceiver);
	}

	private void cropImage(Uri uri, int requestCode) {
		// Asks the system crop action for a 1:1 crop scaled to cropOutputX by cropOutputY, with
		// return-data so the bitmap comes back inside the result intent; the answer arrives in
		// onActivityResult under the given request code.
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
		super.onActivityResult(requestCode, resultCode, intent);
		// Request codes form a chain: 55 (fixed camera file) and 56 (picked image) each start a
		// crop, answered as 58 and 57; both crop results go to the upload task. Any result other
		// than RESULT_OK, such as a cancel, ends the chain silently.
		if (requestCode == 55) {
			if (resultCode == Activity.RESULT_OK) {
				// The captured image is read from this fixed path on external storage and passed
				// to the crop screen as a file Uri.
				File tempImage = new File(Environment.getExternalStorageDirectory()
						+ "/cloudshoesdeviceuserhead.jpg");
				try {
					// Blocks the UI thread for 100 ms before the crop starts; an interrupt is only
					// logged and the crop still starts.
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
				// The crop result intent, holding the bitmap under "data", is handed to the upload
				// task together with the tracker id.
				new HeadImageUploadTask(this, context, 4, intent, trackerId)
						.execute();
			}
		} else if (requestCode == 58) {
			if (resultCode == Activity.RESULT_OK) {
				new HeadImageUploadTask(this, context, 4, intent, trackerId)
						.execute();
			}
		} else if (requestCode == 124) {
			// Only the custom result code 125 raises the flag; RESULT_OK or a cancel from that
			// request does nothing. onActivityResult runs before onResume, so the record is
			// reloaded right afterwards in any case.
			if (resultCode == 125) {
				refreshRequired = true;
			}
		}
	}

}
