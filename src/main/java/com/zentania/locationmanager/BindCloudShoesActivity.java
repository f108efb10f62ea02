/*
 * Runs the screen for binding a shoe tracker whose uuid arrives in the launching intent: onCreate
 * binds the views, sets one shared click listener on the clickable ones and starts a
 * FindDeviceTask for that uuid. Head pictures come back through onActivityResult, where a fixed
 * external-storage file or a picked URI goes to the system crop action and the cropped bitmap is
 * shown and recorded in headChosen. A QR scan result fills the iBeacon code field when its
 * add_state is 3. While the activity is started, a broadcast receiver listens for date, height,
 * weight and head-picture actions. parseTrackerInfo turns a server JSON object into a TrackerInfo.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.TrackerInfo;
import com.zentania.locationmanager.lbsservice.StickerDecoder;
import com.zentania.locationmanager.widget.ClearEditText;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCloudShoesActivity extends Activity {
	/**
	 * Set to this activity in onCreate; resources is taken from it there and later supplies the
	 * toast strings.
	 */
	Context context;
	Resources resources;
	int height;
	int weight;
	private BindCloudShoesReceiver receiver;
	TrackerInfo trackerInfo;
	/**
	 * Starts empty, but onCreate replaces it with the "uuid" intent extra, which is null when the
	 * launching intent did not carry one.
	 */
	String deviceUuid = "";
	String boundTrackerId = "";
	String nickname = "";
	/**
	 * Becomes true only after a crop returns RESULT_OK in onActivityResult; nothing in this class
	 * sets it back to false.
	 */
	boolean headChosen = false;
	LinearLayout maleLayout;// 男标签
	LinearLayout femaleLayout;// 女标签
	private LinearLayout dateLayout;// 生日标签
	private LinearLayout heightLayout;// 身高标签
	private LinearLayout weightLayout;// 体重标签
	String birthday;
	ClearEditText nameEdit;
	LinearLayout perfectInfoLayout;
	ImageView perfectInfoImage;
	ToggleButton perfectInfoToggle;
	private TextView backButton;
	ImageView maleImage;
	ImageView femaleImage;
	private TextView uuidText;
	TextView imeiText;
	LinearLayout ibeaconLayout;
	ClearEditText codeEdit;
	TextView releaseButton;// 解绑按钮
	ImageView headImage;// 设备头像
	private ImageView scanButton;// 扫描iBeacon
	private Button passButton;// 跳过按钮
	private Button sureButton;// 确定按钮
	TextView dateText;
	TextView heightText;
	TextView weightText;

	/**
	 * Created in the field initializer, before onCreate has bound any view; the same instance is
	 * later set on the back, release, head, toggle, scan, gender, date, height, weight, skip and
	 * confirm views.
	 */
	private View.OnClickListener clickListener = new BindCloudShoesClickListener(
			this);
	
	/**
	 * 裁剪输出的宽度
	 */
	private int cropWidth;
	/**
	 * 裁剪输出的高度
	 */
	private int cropHeight;

	/**
	 * Like the click listener, built with this activity when the instance is constructed, so it
	 * exists before onCreate runs.
	 */
	Handler resultHandler = new BindCloudShoesHandler(this);

	/**
	 * Returns null if any required key fails: trackerID, manufacturer, savingEnabled, muteEnabled,
	 * trackerType, trackerTypeDesc and chargeMode are read without an isNull check, so a
	 * JSONException from any of them (a missing key, for example) discards the partly filled
	 * object. Optional keys are copied only when present and non-null; otherwise the TrackerInfo
	 * default stays.
	 */
	final TrackerInfo parseTrackerInfo(JSONObject jsonObject) {
		TrackerInfo info = new TrackerInfo();
		try {
			if (!jsonObject.isNull("name")) {
				info.name = jsonObject.getString("name");
			}
			info.trackerId = jsonObject.getInt("trackerID");
			info.manufacturer = jsonObject.getInt("manufacturer");
			info.savingEnabled = jsonObject.getBoolean("savingEnabled");
			info.muteEnabled = jsonObject.getBoolean("muteEnabled");
			String trackerType = jsonObject.getString("trackerType");
			Log.d("TrackersResult", "name : " + info.name + " trackerType:"
					+ trackerType);
			/**
			 * 跟踪器类型：tracker、android、ios，其余为其他
			 */
			if (trackerType.equals("tracker")) {
				info.trackerType = 1;
			} else if (trackerType.equals("android")) {
				info.trackerType = 2;
			} else if (trackerType.equals("ios")) {
				info.trackerType = 3;
			} else {
				info.trackerType = 4;
			}
			info.trackerTypeDesc = jsonObject.getString("trackerTypeDesc");
			if (!jsonObject.isNull("phoneNumber")) {
				info.phoneNumber = jsonObject.getString("phoneNumber");
			}
			if (!jsonObject.isNull("serialNumber")) {
				info.serialNumber = jsonObject.getString("serialNumber");
				ProjectApplication.getInstance().getTelephonyDeviceId()
						.equals(info.serialNumber);
			}
			if (!jsonObject.isNull("controlNumber")) {
				info.controlNumber = jsonObject.getString("controlNumber");
			}
			if (!jsonObject.isNull("guardian1")) {
				info.guardian1 = jsonObject.getString("guardian1");
			}
			if (!jsonObject.isNull("guardian2")) {
				info.guardian2 = jsonObject.getString("guardian2");
			}
			if (!jsonObject.isNull("guardian3")) {
				info.guardian3 = jsonObject.getString("guardian3");
			}
			if (!jsonObject.isNull("guardian4")) {
				info.guardian4 = jsonObject.getString("guardian4");
			}
			// 上传周期
			if (!jsonObject.isNull("interval")) {
				// Only 180 and 181 get their own mode (1 and 2); any other interval gives
				// 3.
				info.interval = jsonObject.getInt("interval");
				if (info.interval == 181) {
					info.mode = 2;
				} else if (info.interval == 180) {
					info.mode = 1;
				} else if (info.interval == 181) {
					info.mode = 4;
				} else {
					info.mode = 3;
				}
			}
			if (!jsonObject.isNull("countPerPackage")) {
				info.countPerPackage = jsonObject.getInt("countPerPackage");
			}
			if (!jsonObject.isNull("trackerSticker")) {
				try {
					// If the sticker string cannot be decoded, the IOException is only printed;
					// trackerSticker keeps its default and the remaining keys are still parsed.
					info.trackerSticker = StickerDecoder.decode(jsonObject.getString("trackerSticker"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!jsonObject.isNull("trackerStickerVer")) {
				info.trackerStickerVersion = jsonObject.getInt("trackerStickerVer");
			}
			if (!jsonObject.isNull("status")) {
				// status arrives as a hexadecimal string, so "1f" becomes 31; a string that is not
				// hex throws NumberFormatException, which the JSONException catch below does not
				// handle.
				info.status = Long.parseLong(jsonObject.getString("status"), 16);
			}
			if (!jsonObject.isNull("bindingFlag")) {
				// Only 1, 2 and 3 are copied, into disableStatus; any other value leaves its default.
				int bindingFlag = jsonObject.getInt("bindingFlag");
				if (bindingFlag == 1) {
					info.disableStatus = 1;
				}
				if (bindingFlag == 2) {
					info.disableStatus = 2;
				}
				if (bindingFlag == 3) {
					info.disableStatus = 3;
				}
			} else {
				Log.d("TrackersResult", "No bindingFlag");
			}
			info.chargeMode = jsonObject.getInt("chargeMode");
			if (!jsonObject.isNull("chargePeriodType")) {
				info.chargePeriodType = jsonObject.getInt("chargePeriodType");
			}
			if (!jsonObject.isNull("serviceStatus")) {
				info.serviceStatus = jsonObject.getInt("serviceStatus");
			}
			if (!jsonObject.isNull("serviceEndDate")) {
				info.serviceEndDate = jsonObject.getString("serviceEndDate");
			}
			if (!jsonObject.isNull("balance")) {
				info.balance = jsonObject.getDouble("balance");
			}
			if (!jsonObject.isNull("gpsEnabled")) {
				info.gpsEnabled = jsonObject.getBoolean("gpsEnabled");
			}
			if (!jsonObject.isNull("ownerType")) {
				info.ownerType = jsonObject.getInt("ownerType");
			}
			if (!jsonObject.isNull("ownerName")) {
				info.ownerName = jsonObject.getString("ownerName");
			}
			if (!jsonObject.isNull("stickerUrl")) {
				info.stickerUrl = jsonObject.getString("stickerUrl");
			}
			if (!jsonObject.isNull("bindingType")) {
				info.bindingType = jsonObject.getInt("bindingType");
			}
			if (!jsonObject.isNull("uuid")) {
				info.uuid = jsonObject.getString("uuid");
			}
			// 生日
			if (!jsonObject.isNull("birthday")) {
				info.birthday = jsonObject.getString("birthday");
			}
			// 男女
			if (!jsonObject.isNull("gender")) {
				info.gender = jsonObject.getString("gender");
			}
			// 身高
			if (!jsonObject.isNull("height")) {
				// Height and weight are read as double and narrowed to float, so a value of 170 is
				// stored as 170.0f.
				info.height = (float) jsonObject.getDouble("height");
			}// 体重
			if (!jsonObject.isNull("weight")) {
				info.weight = (float) jsonObject.getDouble("weight");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Returning null rather than a half-filled TrackerInfo means callers have to check the
			// result for null.
			info = null;
		}
		return info;
	}

	/**
	 * Binds the layout and views, fixes the crop output at 145 by 144 pixels and shows the uuid
	 * from the intent; the device lookup task is started last, after every view field is assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_cloud_shoes);
		cropWidth = 145;
		cropHeight = 144;
		context = BindCloudShoesActivity.this;
		resources = context.getResources();
		deviceUuid = getIntent().getStringExtra("uuid");
		backButton = (TextView) findViewById(R.id.bind_shoes_back_btn);
		backButton.setOnClickListener(clickListener);
		releaseButton = (TextView) findViewById(R.id.bind_shoes_release_btn);
		releaseButton.setOnClickListener(clickListener);
		headImage = (ImageView) findViewById(R.id.bind_shoes_set_head_view_btn);
		headImage.setOnClickListener(clickListener);
		nameEdit = (ClearEditText) findViewById(R.id.bind_shoes_name_edit);
		perfectInfoToggle = (ToggleButton) findViewById(R.id.bind_shoes_perfect_info_btn);
		perfectInfoToggle.setOnClickListener(clickListener);
		perfectInfoImage = (ImageView) findViewById(R.id.bind_shoes_perfect_info_image);
		perfectInfoLayout = (LinearLayout) findViewById(R.id.bind_shoes_perfect_info_layout);
		uuidText = (TextView) findViewById(R.id.bind_shoes_device_uuid_text);
		imeiText = (TextView) findViewById(R.id.bind_shoes_device_imei_text);
		uuidText.setText(deviceUuid);
		codeEdit = (ClearEditText) findViewById(R.id.bind_shoes_IBeacon_code_edit);
		scanButton = (ImageView) findViewById(R.id.bind_shoes_scanning_iBeacon_code_btn);
		scanButton.setOnClickListener(clickListener);
		maleLayout = (LinearLayout) findViewById(R.id.bind_shoes_set_sex_male_btn);
		femaleLayout = (LinearLayout) findViewById(R.id.bind_shoes_set_sex_female_btn);
		dateLayout = (LinearLayout) findViewById(R.id.bind_shoes_set_date_btn);
		heightLayout = (LinearLayout) findViewById(R.id.bind_shoes_set_height_btn);
		weightLayout = (LinearLayout) findViewById(R.id.bind_shoes_set_weight_btn);
		maleImage = (ImageView) findViewById(R.id.bind_shoes_set_sex_male_image);
		femaleImage = (ImageView) findViewById(R.id.bind_shoes_set_sex_female_image);
		dateText = (TextView) findViewById(R.id.bind_shoes_set_date_text);
		heightText = (TextView) findViewById(R.id.bind_shoes_set_height_text);
		weightText = (TextView) findViewById(R.id.bind_shoes_set_weight_text);
		maleLayout.setOnClickListener(clickListener);
		femaleLayout.setOnClickListener(clickListener);
		dateLayout.setOnClickListener(clickListener);
		heightLayout.setOnClickListener(clickListener);
		weightLayout.setOnClickListener(clickListener);
		ibeaconLayout = (LinearLayout) findViewById(R.id.bind_shoes_bind_ibeacon_linear);
		passButton = (Button) findViewById(R.id.bind_shoes_bind_ibeacon_pass_btn);//跳过按钮
		sureButton = (Button) findViewById(R.id.bind_shoes_bind_ibeacon_sure_btn);//确定按钮
		passButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		// The task gets this activity, its context and the uuid read above; it is executed once
		// per onCreate, so a recreated activity starts a new lookup.
		FindDeviceTask findDeviceTask = new FindDeviceTask(this, context,
				deviceUuid);
		findDeviceTask.execute();

	}

	/**
	 * Chains the head-picture steps: request 55 crops the fixed external-storage file and asks for
	 * result 58, request 56 crops the URI in the returned intent and asks for result 57, and
	 * either crop result sets the head image; request 107 handles a QR scan.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on, so cancelled captures and picks do nothing.
		switch (requestCode) {
		case 55:
			if (resultCode == Activity.RESULT_OK) {

				// The crop reads this fixed path, so the image has to be there already when this
				// result arrives; the thread then pauses 100 ms on the UI thread before the file
				// is wrapped in a URI.
				File file = new File(Environment.getExternalStorageDirectory()
						+ "/cloudshoesdeviceuserhead.jpg");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Uri uri = Uri.fromFile(file);
				startCrop(uri, 58);
			}
			break;
		case 56:
			if (resultCode == Activity.RESULT_OK) {
				// The picked image's URI comes from the result intent itself, so data has to be
				// non-null whenever this request returns RESULT_OK.
				Uri uri = data.getData();
				startCrop(uri, 57);
			}
			break;
		case 57:
		case 58:
			if (resultCode == Activity.RESULT_OK) {
				// The cropped head is kept as the tracker picture and sent once the shoe is bound.
				MyLocationShoesUserInfoActivity.saveTrackerPicture(null, data);
				// The bitmap is in the "data" extra because startCrop asks for return-data; it is
				// shown before headChosen records that a head now exists.
				headImage.setImageBitmap((Bitmap) data.getExtras().getParcelable("data"));
				headChosen = true;
			}
			break;
		case 107:
			/**
			 * 从二维码结果中解析 code 与 add_state，add_state 为 3 时 code 有效
			 */
			// Only the code the scan button asked for (0x83) brings a scan; cancelling the scanner or
			// its manual input brings no result intent.
			if (resultCode != 0x83) {
				break;
			}
			String[] parameterValue3 = null;
			String add_code = "code";
			String add_state = "add_state";
			String myQrcodeResult = data.getStringExtra("code");
			String value_add_code = AppUtils.getQueryParameter(add_code, myQrcodeResult);
			String value_add_state = AppUtils.getQueryParameter(add_state,
					myQrcodeResult);
			parameterValue3 = new String[] { value_add_code, value_add_state };
			// Only an add_state of exactly "3" fills the code field; any other value, including a
			// missing one, shows the failed-recognition toast and leaves the field unchanged.
			if ("3".equals(parameterValue3[1])) {
				codeEdit.setText(parameterValue3[0]);
			} else {
				Toast.makeText(context, resources
						.getString(R.string.discern_QRCode_failed), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Registers a new receiver on every start for the five actions below; onStop unregisters it,
	 * so these broadcasts reach the screen only between onStart and onStop, and the two calls have
	 * to stay paired.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		receiver = new BindCloudShoesReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("set_cloud_shoes_user_date");
		filter.addAction("set_weight");
		filter.addAction("set_height");
		filter.addAction("set_head_by_camera");
		filter.addAction("set_head_by_local_data");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Matches the registration in onStart; without it, each later onStart would add another
		// registered receiver.
		unregisterReceiver(receiver);
	}

	/**
	 *启动裁剪图片
	 * 
	 * @param uri
	 * @param flag 裁剪结果的请求码
	 */
	private void startCrop(Uri uri, int flag) {

		// Sends the image to the system crop action with a 1:1 frame and scaling on, asking for a
		// cropWidth by cropHeight output (145 by 144 after onCreate) returned inline in the result
		// intent; onActivityResult receives it under the given flag, 57 or 58.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		// 输出图片大小
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, flag);

	}
}
