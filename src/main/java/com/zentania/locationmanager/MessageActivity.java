/*
 * Message screen with three fragment pages in a ViewPager, switched either by swiping or by
 * tapping one of three tab labels. The fragments are listed as system, friends and activity
 * messages and handed to FragmentListAdapter. The page change listener and the three tab listeners
 * are all built on this activity, and each tab listener holds the page index it selects.
 */
package com.zentania.locationmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.fragment.MessageFragment;
import com.zentania.locationmanager.fragment.SystemMessageFragment;
import com.zentania.locationmanager.fragment.FriendsMessageFragment;

import java.util.ArrayList;

public class MessageActivity extends FragmentActivity {
	
	private ArrayList fragments;
	private Fragment systemFragment;
	private Fragment activityFragment;
	private Fragment friendsFragment;
	
	ViewPager viewPager;
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		viewPager = (ViewPager)this.findViewById(R.id.message_fragment_view);
		this.fragments = new ArrayList();
		
		this.systemFragment = new SystemMessageFragment();
		this.friendsFragment = new FriendsMessageFragment();
		this.activityFragment = new MessageFragment();

		// Add order sets the page indices: system 0, friends 1, activity 2. The tab indexes passed
		// below must match this order.
		this.fragments.add(this.systemFragment);
		this.fragments.add(this.friendsFragment);
		this.fragments.add(this.activityFragment);
		
		viewPager.setAdapter(new FragmentListAdapter(this.getSupportFragmentManager(), this.fragments));
		// Opens on the system messages page.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
		
		firstTab = (TextView) this.findViewById(R.id.message_system_message_text);
		secondTab = (TextView) this.findViewById(R.id.message_friends_message_text);
		thirdTab = (TextView) this.findViewById(R.id.message_activity_message_text);
		
		// Indexes 0 to 2 follow the add order above, so each label selects the page of the same
		// kind.
		firstTab.setOnClickListener(new MessageTabClickListener(this, 0));
		secondTab.setOnClickListener(new MessageTabClickListener(this, 1));
		thirdTab.setOnClickListener(new MessageTabClickListener(this, 2));
	}
}
