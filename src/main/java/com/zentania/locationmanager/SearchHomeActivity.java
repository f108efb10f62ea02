/*
 * Home of the search feature. It shows the nickname and head image stored in the private
 * "properties" preferences and binds the back, scanning, message, released and help views to one
 * listener. It then starts LoadBeaconsTask with this activity. When a request with code 123
 * returns, onActivityResult opens SearchScanningActivity, but only if Bluetooth is on.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 搜索 -打开首页
 */
public class SearchHomeActivity extends Activity {

	private TextView backButton;
	private LinearLayout scanningButton;
	private LinearLayout messageButton;
	private LinearLayout haveReleaseLayout;
	private LinearLayout helpLayout;
	private TextView levelText;
	
	private ImageView headView;
	/*DisplayImageOptions */
	private DisplayImageOptions headOptions;

	// The ibeacon item list
	ArrayList itemList = new ArrayList();

	// 公用
	Resources resources;
	Context context;

	// The listener
	private View.OnClickListener clickListener = new SearchHomeClickListener(this);
	
	
	/**
	 * Only request code 123 is acted on and the result code is ignored. The scanning screen opens
	 * only when AppUtils.isBluetoothEnabled() returns true.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 搜索清单
		if (requestCode == 123) {
			if (AppUtils.isBluetoothEnabled()) {
				startActivity(new Intent(context,	SearchScanningActivity.class));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		context = this;
		resources = this.getResources();
		
		/*图片选项*/
		headOptions = AppUtils.headImageOptions();
		
		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.search_back_btn);
		this.levelText = (TextView) this.findViewById(R.id.search_user_level);
		this.headView = (ImageView) this.findViewById(R.id.search_user_head_view);
		
		
		//从sharepreference拿出一些信息
		SharedPreferences preferences = this.getSharedPreferences("properties", Context.MODE_PRIVATE);
		// Missing values default to empty strings, so an absent nickname shows as empty text.
		String nickname = preferences.getString("nickname", "");
		String stickerUrl = preferences.getString("userStickerUrl", "");
		
		//设置一些信息
		levelText.setText(nickname);
		// headOptions was built above, before this call uses it.
		ImageLoader.getInstance().displayImage(stickerUrl, headView, headOptions);

		this.scanningButton = (LinearLayout) this.findViewById(R.id.search_scanning_btn);
		this.messageButton = (LinearLayout) this.findViewById(R.id.search_message_btn);
		this.haveReleaseLayout = (LinearLayout) this.findViewById(R.id.search_have_release_layout);
		this.helpLayout = (LinearLayout) this.findViewById(R.id.search_help_layout);

		// bind listener
		this.backButton.setOnClickListener(clickListener);
		// All five views share one listener instance, which must tell them apart.
		this.scanningButton.setOnClickListener(clickListener);
		this.messageButton.setOnClickListener(clickListener);
		this.haveReleaseLayout.setOnClickListener(clickListener);
		this.helpLayout.setOnClickListener(clickListener);
		
		/*异步读取beacon信息*/
		new LoadBeaconsTask(this, context).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
