/*
 * Shows one missing-person notice. onCreate reads the recordId extra, finds the views and binds
 * the back and call views to one listener. It then starts FetchSearchMessageTask with the id; that
 * task and the handler are both built with this activity. showInfo fills the views from a
 * SearchMessageInfo. It loads the head image and up to three photos through ImageLoader, formats
 * both times with AppUtils.formatTimeKey, and sets the remaining fields as plain text. onCreate
 * builds the image options and finds every view before starting the task, since showInfo uses all
 * of them.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentania.locationmanager.ibeaconservice.SearchMessageMan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看寻人启事
 */
public class SearchCheckMessageActivity extends Activity {

	private TextView backButton;
	private RelativeLayout makeCallLayout;

	//通用
	Context context;
	Resources resources;
	
	//Activity控件
	ImageView userHeadView;
	TextView userNameText;
	TextView releaseDateText;
	TextView titleText;
	TextView featureText;
	ImageView photoOne;
	ImageView photoTwo;
	ImageView photoThree;
	TextView loseTimeText;
	TextView loseAddressText;
	TextView connectNameText;
	TextView userLinkText;
	
	DisplayImageOptions headOptions;
	DisplayImageOptions photoOptions;
	
	//listener
	private View.OnClickListener clickListener = new SearchCheckMessageClickListener(this);
	
	/*需要初始化的信息*/
	private int recordId;
	SearchMessageMan.SearchMessageInfo searchInfo;
	
    Handler handler = new SearchCheckMessageHandler(this);
	
	// 把寻人启事记录显示到界面上，有图片地址的才显示对应图片
	static void showInfo(SearchCheckMessageActivity activity, SearchMessageMan.SearchMessageInfo info) {
		// The head image is always requested, even for an empty headUrl; only the three photos are
		// guarded.
		ImageLoader.getInstance().displayImage(info.headUrl, activity.userHeadView, activity.headOptions);
		activity.userNameText.setText(info.name);
		activity.releaseDateText.setText(AppUtils.formatTimeKey(info.recordTime));
		activity.titleText.setText(info.title);
		activity.featureText.setText(info.feature);
		// A photo view is made visible only when its URL is non-null and non-empty, and none is
		// hidden again here. The layout's starting visibility therefore decides what shows for
		// missing photos. For example, photo1 set and photo2 empty shows only the first photo.
		if (info.photo1 != null && !"".equals(info.photo1)) {
			activity.photoOne.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(info.photo1, activity.photoOne, activity.photoOptions);
		}
		if (info.photo2 != null && !"".equals(info.photo2)) {
			activity.photoTwo.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(info.photo2, activity.photoTwo, activity.photoOptions);
		}
		if (info.photo3 != null && !"".equals(info.photo3)) {
			activity.photoThree.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(info.photo3, activity.photoThree, activity.photoOptions);
		}
		activity.loseTimeText.setText(AppUtils.formatTimeKey(info.lostTime));
		activity.loseAddressText.setText(info.lostLocation);
		// The contact name shows the same info.name as the poster name above.
		activity.connectNameText.setText(info.name);
		activity.userLinkText.setText(info.link);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_check_message);

		this.context = this;
		this.resources = this.getResources();
		
		//图片设置初始化
		headOptions = AppUtils.headImageOptions();
		photoOptions = AppUtils.photoImageOptions();
		
		Intent intent = this.getIntent();
		// Defaults to -1 when no recordId extra is present. The value is passed to FetchSearchMessageTask
		// unchanged.
		recordId = intent.getIntExtra("recordId", -1);
		
		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.check_search_message_back_btn);
		// Bind listener
		this.backButton.setOnClickListener(clickListener);
		
		// Find the view
		this.userHeadView = (ImageView) this.findViewById(R.id.check_search_message_user_head_view);
		this.userNameText = (TextView) this.findViewById(R.id.check_search_message_user_name);
		this.releaseDateText = (TextView) this.findViewById(R.id.check_search_message_release_date);
		this.titleText = (TextView) this.findViewById(R.id.check_search_message_release_message_title);
		this.featureText = (TextView) this.findViewById(R.id.check_search_message_release_message_feature);
		this.photoOne = (ImageView) this.findViewById(R.id.check_search_message_lose_body_photo_one);
		this.photoTwo = (ImageView) this.findViewById(R.id.check_search_message_lose_body_photo_two);
		this.photoThree = (ImageView) this.findViewById(R.id.check_search_message_lose_body_photo_three);
		this.loseTimeText = (TextView) this.findViewById(R.id.check_search_message_body_lose_time);
		this.loseAddressText = (TextView) this.findViewById(R.id.check_search_message_body_lose_address);
		this.connectNameText = (TextView) this.findViewById(R.id.check_search_message_connect_name);
		this.userLinkText = (TextView) this.findViewById(R.id.check_search_message_user_link);
		// The call layout shares the back button's listener, which must tell the two views apart.
		this.makeCallLayout = (RelativeLayout) this.findViewById(R.id.check_search_message_make_call_layout);
		// Bind listener
		this.makeCallLayout.setOnClickListener(clickListener);
		
		//从网络获取寻人启事记录
		new FetchSearchMessageTask(this, context, recordId).execute();
		
	}
}
