/*
 * Notice list screen with two pages in a CustomViewPager: index 0 holds NewSearchMessageFragment
 * and index 1 holds MySearchMessageFragment. The two header texts pass those same indices to
 * SearchMessageTabClickListener, and page swipes go to SearchMessagePageChangeListener. The order
 * in which fragments are added below therefore decides which tab maps to which page. The back and
 * release buttons share one listener built with this activity.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.fragment.MySearchMessageFragment;
import com.zentania.locationmanager.fragment.NewSearchMessageFragment;
import com.zentania.locationmanager.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * Search-Message界面
 */
public class SearchMessageActivity extends FragmentActivity {

	private TextView backButton;
	private TextView releaseButton;
	TextView newMessageText;
	TextView myMessageText;

	// viewpager
	CustomViewPager viewPager;
	
	// 定义两个fragment
	private ArrayList fragmentList;
	private Fragment newMessageFragment; // 新寻人启事列表
	private Fragment myMessageFragment;  // 我的寻人启事列表

	// 通用
	Resources resources;
	Context context;
	
	
	/**
	 * Starts at 0, matching setCurrentItem(0) in onCreate.
	 */
	int currentTab = 0;

	// The listener
	private View.OnClickListener clickListener = new SearchMessageClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_message);

		this.context = this;
		this.resources = this.getResources();

		// Find the view
		this.backButton = (TextView) this.findViewById(R.id.search_message_back_btn);
		this.releaseButton = (TextView) this.findViewById(R.id.search_message_release_btn);
		// Bind view and set listener
		this.backButton.setOnClickListener(clickListener);
		this.releaseButton.setOnClickListener(clickListener);


		this.newMessageText = (TextView) this.findViewById(R.id.search_message_new_message_text);
		this.myMessageText = (TextView) this.findViewById(R.id.search_message_my_message_text);

		this.viewPager = (CustomViewPager) this.findViewById(R.id.search_message_fragment_view);

		this.fragmentList = new ArrayList();

		// 生成fragment
		this.newMessageFragment = new NewSearchMessageFragment();
		this.myMessageFragment = new MySearchMessageFragment();

		// 添加到list中
		fragmentList.add(newMessageFragment);
		fragmentList.add(myMessageFragment);
		// 给viewpager添加fragment
		this.viewPager.setAdapter(new FragmentListAdapter(this.getSupportFragmentManager(), fragmentList));
		this.viewPager.setCurrentItem(0);
		// Attached after setCurrentItem(0), so the first selection is made before this listener
		// exists.
		this.viewPager.setOnPageChangeListener(new SearchMessagePageChangeListener(this));
		
		//设置new-message-text和my-message-text的listener
		this.newMessageText.setOnClickListener(new SearchMessageTabClickListener(this, 0));
		this.myMessageText.setOnClickListener(new SearchMessageTabClickListener(this, 1));
	}
}
