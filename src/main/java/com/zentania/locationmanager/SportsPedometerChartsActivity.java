/*
 * Runs a three-tab statistics screen. A ViewPager holds pie, line and bar chart fragments as pages
 * 0, 1 and 2. The day, month and year buttons move to those pages through ChartsTabClickListener,
 * and swipes go to ChartsPageChangeListener. The package-visible fields currentTab, tabWidth,
 * tabOffset, the tab buttons and bottomLine are there for those listeners to read and update.
 */
package com.zentania.locationmanager;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.AppUtils;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.fragment.BarChartFragment;
import com.zentania.locationmanager.fragment.LineChartFragment;
import com.zentania.locationmanager.fragment.PieChartFragment;

import java.util.ArrayList;

public class SportsPedometerChartsActivity extends FragmentActivity {
	Resources resources;
	/**
	 * Starts at 0, matching the first page that setCurrentItem selects.
	 */
	int currentTab = 0;
	int tabOffset;
	int tabWidth;
	ViewPager pager;
	TextView dayStatisticsButton;
	TextView monthStatisticsButton;
	TextView yearStatisticsButton;
	ImageView bottomLine;

	private TextView backButton;
	private ArrayList fragments;
	private Fragment dayFragment;
	private Fragment monthFragment;
	private Fragment yearFragment;
	private View.OnClickListener clickListener = new ChartsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sports_pedometer_charts);

		resources = getResources();
		backButton = (TextView) findViewById(R.id.sports_pedometer_charts_back_btn);
		backButton.setOnClickListener(clickListener);
		dayStatisticsButton = (TextView) findViewById(R.id.sports_pedometer_charts_fragment_day_statistics);
		monthStatisticsButton = (TextView) findViewById(R.id.sports_pedometer_charts_fragment_month_statistics);
		yearStatisticsButton = (TextView) findViewById(R.id.sports_pedometer_charts_fragment_year_statistics);
		bottomLine = (ImageView) findViewById(R.id.sports_pedometer_charts_fragment_bottom_line);
		// The map must have a "width" entry. Unboxing a missing entry throws NullPointerException.
		int screenWidth = (Integer) AppUtils.getScreenSize(this).get("width");
		
		// A minimum of a third of the screen lets the underline cover one tab.
		bottomLine.setMinimumWidth(screenWidth / 3);
		int bottomLineWidth = bottomLine.getLayoutParams().width;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A 1080-pixel display gives tabWidth 360. The left shift doubles it, so tabOffset is 720,
		// where the third tab begins.
		tabWidth = (int) (metrics.widthPixels / 3.0);
		tabOffset = tabWidth << 1;

		pager = (ViewPager) findViewById(R.id.sports_pedometer_charts_fragment_view);
		fragments = new ArrayList();
		dayFragment = new PieChartFragment();
		monthFragment = new LineChartFragment();
		yearFragment = new BarChartFragment();
		fragments.add(dayFragment);
		fragments.add(monthFragment);
		fragments.add(yearFragment);

		// The order of the list sets the page indices. The tab indices 0, 1 and 2 given below
		// depend on that order.
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ChartsPageChangeListener(this));
		dayStatisticsButton.setOnClickListener(new ChartsTabClickListener(this, 0));
		monthStatisticsButton.setOnClickListener(new ChartsTabClickListener(this, 1));
		yearStatisticsButton.setOnClickListener(new ChartsTabClickListener(this, 2));
	}
}
