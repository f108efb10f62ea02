/*
 * Form for publishing a missing-person notice. It collects a title, features, the lost address, a
 * contact name and link, two public toggles, a lost date and a bound beacon. onCreate reads the
 * screen density to size image columns, finds and binds the views, and starts LoadIBeaconListTask.
 * From onStart to onStop a receiver listens for the date and beacon broadcasts, so those updates
 * arrive only while the activity is started. When a child returns result 122, the returned image
 * paths are shown in a single-row grid sized to fit them.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentania.locationmanager.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 寻人启示-发布
 */
public class SearchReleaseMessageActivity extends Activity {

	private TextView backButton;
	private TextView releaseButton;
	private ImageView addImageButton;
	private LinearLayout dateLayout;
	private LinearLayout ibeaconLayout;

	// All edit values
	ClearEditText titleEdit;
	ClearEditText addressEdit;
	ClearEditText connectNameEdit;
	ClearEditText connectLinkEdit;
	EditText featureEdit;

	ToggleButton publicNameToggle;
	ToggleButton publicLinkToggle;

	TextView dateText;
	TextView ibeaconText;

	Context context;
	Resources resources;

	private GridView imageGrid;
	private ImageGridAdapter imageAdapter;

	// 接受两个Action更新数据
	private SearchReleaseDateReceiver dateReceiver;

	// 通用
	String lostTime;
	int beaconId;

	ArrayList imagePaths = new ArrayList();

	// 得到控件的密度
	private float density;
	// 每个图片的宽度
	private int columnWidth = 0;
	// 设置图片间距
	private int spacing = 10;

	ArrayList selectedList = new ArrayList();

	// The listener
	private View.OnClickListener clickListener = new SearchReleaseClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Keyed on the result code only; any other result leaves the grid as it was.
		switch (resultCode) {
		case 122:
			// 将图片列表先赋值
			imagePaths = data.getStringArrayListExtra("com.bigbangtech.locationshoes.add_body_view");
			// 先将适配器带着图片处理一边
			imageAdapter = new ImageGridAdapter(this, this, imagePaths, this);

			imageGrid.setAdapter(imageAdapter);
			// 设置imageAdapter列数
			int imageCount = imagePaths.size();
			imageGrid.setNumColumns(imageCount);
			// 设置图片的宽度
			int totalWidth = imageCount * (columnWidth + spacing);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, // 宽度
					LinearLayout.LayoutParams.WRAP_CONTENT // 高度
			);
			imageGrid.setLayoutParams(params);
			imageGrid.setColumnWidth(columnWidth);
			imageGrid.setHorizontalSpacing(spacing);
			// NO_STRETCH keeps every column at columnWidth, so the columns fill the computed total
			// width exactly.
			imageGrid.setStretchMode(GridView.NO_STRETCH);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_release_message);

		this.resources = this.getResources();
		this.context = this;

		// 得到当前窗口中的对象
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm); // 得到当前窗口得到的屏幕对象
		// map数据
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;

		HashMap map = new HashMap();
		map.put("width", width);
		map.put("height", height);
		map.put("density", density);
		map.put("densityDpi", densityDpi);

		// density
		this.density = (Float) map.get("density");
		// 这里用每张图片宽度是75f
		this.columnWidth = (int) (75f * density);

		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.search_release_message_back_btn);
		this.releaseButton = (TextView) this.findViewById(R.id.search_release_message_release_btn);
		this.addImageButton = (ImageView) this.findViewById(R.id.add_lose_baby_view_btn);
		// Bind listener
		this.backButton.setOnClickListener(clickListener);
		this.releaseButton.setOnClickListener(clickListener);
		this.addImageButton.setOnClickListener(clickListener);

		this.imageGrid = (GridView) this.findViewById(R.id.add_lose_baby_view_list);
		// 找到布局
		this.dateLayout = (LinearLayout) this.findViewById(R.id.search_release_message_choice_date_layout);
		this.ibeaconLayout = (LinearLayout) this.findViewById(R.id.search_release_message_choice_ibeacon_layout);
		// Bind listener
		this.dateLayout.setOnClickListener(clickListener);
		this.ibeaconLayout.setOnClickListener(clickListener);

		// 找到编辑框和文本框
		this.titleEdit = (ClearEditText) this.findViewById(R.id.search_release_message_title_edit);
		this.featureEdit = (EditText) this.findViewById(R.id.search_release_message_feature_edit);
		this.addressEdit = (ClearEditText) this.findViewById(R.id.search_release_message_lose_address_edit);
		this.connectNameEdit = (ClearEditText) this.findViewById(R.id.search_release_message_connection_name_edit);
		this.connectLinkEdit = (ClearEditText) this.findViewById(R.id.search_release_message_connection_link_edit);

		this.publicNameToggle = (ToggleButton) this.findViewById(R.id.search_release_message_public_name_btn);
		this.publicLinkToggle = (ToggleButton) this.findViewById(R.id.search_release_message_public_link_btn);

		this.dateText = (TextView) this.findViewById(R.id.search_release_message_show_set_time);
		this.ibeaconText = (TextView) this.findViewById(R.id.search_release_message_show_choice_ibeacon);
		
		
		/*该事务开启获取iBeacon列表的异步任务*/
		new LoadIBeaconListTask(this, this.context).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 注册
		this.dateReceiver = new SearchReleaseDateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("set_cloud_shoes_user_date");
		intentFilter.addAction("set_release_message_bind_ibeacon");
		registerReceiver(this.dateReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Must stay paired with the registration in onStart, because unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		unregisterReceiver(this.dateReceiver);
	}
}
