/*
 * Shows one friend's profile, read from the local database by the user id in the launching Intent.
 * onCreate looks up the record with FriendDao and fills the name, email, phone, birthday and
 * address views. It clears the nickname, username and nickname-label views. It shows the avatar
 * either from a bundled drawable or through Universal Image Loader with rounded corners. Back,
 * delete and view-shared-devices clicks all go to a single FriendsDetailClickListener built with
 * the activity.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 好友详细信息Activity
 */
public class FriendsDetailInfoActivity extends Activity{
	private ImageView avatarView;			//!< 用户头像
	private TextView backButton;				//!< 返回按钮
	private TextView shareButton;				//!< 查看共享设备
	private TextView deleteButton;				//!< 删除好友
	private TextView nameView;					//!< 用户名信息
	private TextView nickNameView;				//!< 呢称信息
	private TextView usernameView;				//!< 用户ID信息
	private TextView nickNameLabel;				//!< 呢称标签
	private TextView emailView;					//!< 邮箱信息
	private TextView phoneView;					//!< 手机号码信息
	private TextView birthdayView;				//!< 生日信息
	private TextView addressView;				//!< 地址信息
	Context context;							
	Resources resources;
	int userId;									//!< 好友用户ID
	/**
	 * Built in onCreate: loading, an empty URI and a failed load all show the same placeholder,
	 * and images are cached on disk but not in memory.
	 */
	private DisplayImageOptions imageOptions;
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
	private UserInfoMan.UserInfo userInfo = null;			//!< 好友用户信息
	
	private View.OnClickListener clickListener = new FriendsDetailClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_detail_info);
		context = this;
		resources = getResources();
		//下载图片的设置
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.btn_sliding_handle_choice_equipment)
		.showImageForEmptyUri(R.drawable.btn_sliding_handle_choice_equipment)
		.showImageOnFail(R.drawable.btn_sliding_handle_choice_equipment).cacheInMemory(false)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(8)).build();
		
		//好友ID从Intent启动参数中获取
		Intent intent = getIntent();
		// Defaults to -1 when the Intent has no user id, and that value still goes to the lookup.
		userId = intent.getIntExtra("user_id", -1);
		
		// The record is read once here; the views below dereference it, so the id must match a
		// stored friend.
		userInfo = new FriendDao().findByUserId(userId);
		
		avatarView = (ImageView) findViewById(R.id.friends_detail_image);
		backButton = (TextView) findViewById(R.id.friends_detail_back_btn);
		deleteButton = (TextView) findViewById(R.id.friends_detail_delete_btn);
		shareButton = (TextView) findViewById(R.id.friends_detail_check_share_shoes_btn);
		
		backButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		
		nameView = (TextView) findViewById(R.id.friends_detail_name);
		nickNameView = (TextView) findViewById(R.id.friends_detail_nick_name);
		usernameView = (TextView) findViewById(R.id.friends_detail_username);
		nickNameLabel = (TextView) findViewById(R.id.friends_nick_name);
		
		emailView = (TextView) findViewById(R.id.friends_email);
		phoneView = (TextView) findViewById(R.id.friends_phone_number);
		birthdayView = (TextView) findViewById(R.id.friends_birthday);
		addressView = (TextView) findViewById(R.id.friends_address);
		
		nameView.setText(userInfo.name);
		// Three header views are cleared here rather than filled from the record.
		nickNameView.setText("");
		usernameView.setText("");
		nickNameLabel.setText("");
		emailView.setText(userInfo.email);
		phoneView.setText(userInfo.phoneNumber);
		birthdayView.setText(userInfo.birthday);
		addressView.setText(userInfo.address);
		
		//默认头像地址时使用本地头像
		if(userInfo.stickerUrl.equals("http://api.lbs.example/lbs/images/user/def.png"))
		{
			// When stickerUrl equals the default address, the bundled avatar is shown and nothing is
			// fetched. stickerUrl must be non-null because equals is called on it.
			avatarView.setImageDrawable(getResources().getDrawable(R.drawable.watermelon_avatar));
		}
		else
		{
			// Loads asynchronously; until the load finishes the placeholder from imageOptions is
			// shown, and imageLoadingListener receives the load callbacks.
			ImageLoader.getInstance().displayImage(userInfo.stickerUrl, avatarView, imageOptions, imageLoadingListener);
		}
	}
}
