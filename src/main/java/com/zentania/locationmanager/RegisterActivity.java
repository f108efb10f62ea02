/*
 * Registration screen with two pages in a ViewPager: index 0 registers by phone with
 * PhoneRegisterFragment, and index 1 by email with RegisterFragment. The phone and email tabs pass
 * those same indices to RegisterTabClickListener, and page swipes go to
 * RegisterPageChangeListener. The order in which fragments are added must therefore match the tab
 * indices. currentTab starts at 0, which matches the page shown first.
 */
package com.zentania.locationmanager;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.fragment.PhoneRegisterFragment;
import com.zentania.locationmanager.fragment.RegisterFragment;

import java.util.ArrayList;

/**
 * 用户注册-选择使用电话还是邮箱
 */
public class RegisterActivity extends FragmentActivity {

	private TextView backButton;

	Resources resources;

	ViewPager viewPager;
	TextView phoneTab;
	TextView emailTab;
	// 需要两个fragment页面，分别是电话注册和邮箱注册

	private ArrayList fragmentList = new ArrayList();

	private Fragment phoneFragment; // 电话注册的页面
	private Fragment emailFragment; // 邮箱注册的页面

	int currentTab = 0;

	// The listener
	private View.OnClickListener clickListener = new RegisterBackClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);
		resources = this.getResources();

		this.backButton = (TextView) this.findViewById(R.id.register_back_btn);
		this.phoneTab = (TextView) this
				.findViewById(R.id.register_fragment_phone);
		this.emailTab = (TextView) this
				.findViewById(R.id.register_fragment_email);

		this.backButton.setOnClickListener(clickListener);

		this.phoneTab.setOnClickListener(new RegisterTabClickListener(this, 0));
		this.emailTab.setOnClickListener(new RegisterTabClickListener(this, 1));

		this.viewPager = (ViewPager) this
				.findViewById(R.id.register_fragment_view);

		// Replaces the list made by the field initializer, so the adapter gets a fresh list that
		// holds exactly the two pages added below.
		this.fragmentList = new ArrayList();

		// 生成fragment
		this.phoneFragment = new PhoneRegisterFragment();
		this.emailFragment = new RegisterFragment();

		// 加入fragmentList中去
		fragmentList.add(phoneFragment);
		fragmentList.add(emailFragment);

		this.viewPager.setAdapter(new FragmentListAdapter(this
				.getSupportFragmentManager(), fragmentList));

		// Opens on the phone page, index 0.
		this.viewPager.setCurrentItem(0);

		this.viewPager.setOnPageChangeListener(new RegisterPageChangeListener(
				this));
	}
}
