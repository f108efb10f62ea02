/*
 * Builds the year statistics bar chart with twelve random bars, one per month. onCreateView
 * inflates the layout and writes the current date into the header text. It then turns off the
 * chart's grid, shadows, y labels and legend, and puts centered x labels at the bottom. Finally it
 * sets the data from buildBarData, redraws, and animates the bars rising over 2.5 seconds.
 */
package com.zentania.locationmanager.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 年统计柱状图
 */
public final class BarChartFragment extends Fragment {

	private BarChart barChart;
	private View view;
	private TextView dateText;
	private Resources resources;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_sports_statistics_year, container, false);
		resources = getResources();

		dateText = (TextView) view.findViewById(R.id.fragment_sports_statistics_year_date_text);
		// SimpleDateFormat uses the default locale and time zone, so the header shows the device's
		// local year and month.
		dateText.setText(new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis())));

		barChart = (BarChart) view.findViewById(R.id.fragment_sports_statistics_bar_chart);

		barChart.setDrawYValues(false);
		barChart.setUnit(resources.getString(R.string.fragment_month_unit));
		barChart.setDescription("");
		barChart.setDrawYValues(true);
		barChart.setMaxVisibleValueCount(60);  // 设置柱状图最多显示多少个柱形 大于60个柱形不显示 数值
		barChart.set3DEnabled(false);  // 阴影
		barChart.setPinchZoom(false);  // 设置x轴和y轴能否同时缩放
		barChart.setDrawBarShadow(false);  // 设置他的背景
		barChart.setDrawVerticalGrid(false);  // 垂直于X的线
		barChart.setDrawHorizontalGrid(false);
		barChart.setDrawGridBackground(false);  // 设置绘制表格背景，有时显示画的白色

		XLabels xLabels = barChart.getXLabels();
		xLabels.setPosition(XLabelPosition.BOTTOM); // x轴的位置
		xLabels.setCenterXLabelText(true);  // 设置标签居中
		xLabels.setSpaceBetweenLabels(0);  // 设置标签的间隔 越大缝越大 一般为0

		barChart.setDrawYLabels(false);
		barChart.setDrawLegend(false);

		// invalidate asks for a redraw with the new data; animateY then grows the bars along the y
		// axis over 2500 ms.
		barChart.setData(buildBarData());
		barChart.invalidate();
		barChart.animateY(2500);

		return view;
	}

	/**
	 * 绘制柱状图
	 */
	private BarData buildBarData() {
		int count = 12;
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		for(int i = 0; i < count; i++) {
			// Math.random()*70 truncated by (int) gives 0 to 69, so each bar is a whole number
			// from 30 to 99; e.g. 0.42 gives 29 + 30 = 59.
			float mult = (int) (Math.random() * 70) + 30;
			// The index i is the bar's x position, matching the month label at the same index in
			// xValues.
			yVals1.add(new BarEntry(mult, i));
		}
		BarDataSet set1 = new BarDataSet(yVals1, "");
		// Each bar leaves 20 percent of its slot as gap.
		set1.setBarSpacePercent(20f);
		set1.setColors(ColorTemplate.VORDIPLOM_COLORS);  // 设置每条柱的颜色
		set1.setHighLightAlpha(255);  // 设置点击某个柱形的背景颜色不透明度

		ArrayList<String> xValues = new ArrayList<String>();
		xValues.add("Jan");
		xValues.add("Feb");
		xValues.add("Mar");
		xValues.add("Apr");
		xValues.add("May");
		xValues.add("Jun");
		xValues.add("Jul");
		xValues.add("Aug");
		xValues.add("Sep");
		xValues.add("Okt");
		xValues.add("Nov");
		xValues.add("Dec");
		return new BarData(xValues, set1);
	}

}
