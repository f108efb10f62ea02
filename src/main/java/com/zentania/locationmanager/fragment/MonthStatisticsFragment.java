/*
 * Builds a bar chart of twelve random monthly values labelled Jan to Dec. It has no grid, legend
 * or y labels and draws the values on the bars. Setup and data run in onCreateView, so every new
 * view gets new values.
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

import java.util.ArrayList;

public final class MonthStatisticsFragment extends Fragment {

	private Resources resources;
	private View rootView;
	private TextView introductionText;
	private BarChart barChart;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_home_statistics_month, container, false);
		resources = getResources();
		introductionText = (TextView) rootView.findViewById(R.id.statistics_fragment_month_introduction_text);
		introductionText.setText(resources.getString(R.string.fragment_month_introduction));
		
		barChart = (BarChart) rootView.findViewById(R.id.fragment_home_bar_chart);
		// The later setDrawYValues(true) replaces this setting, so values end up drawn.
		barChart.setDrawYValues(false);
		// The unit string is drawn next to each value.
		barChart.setUnit(resources.getString(R.string.fragment_month_unit));
		/************************* 柱状图画图部分 *************************/
		barChart.setDescription("");
		// 显示Y值
		barChart.setDrawYValues(true);
		// 设置同时显示值的最大个数
		barChart.setMaxVisibleValueCount(60);
		// 关闭3d
		barChart.set3DEnabled(false);
		// With pinch zoom off, the x and y axes scale separately when zooming.
		barChart.setPinchZoom(false);
		// 关闭阴影
		barChart.setDrawBarShadow(false);
		// 是否显示竖线
		barChart.setDrawVerticalGrid(false);
		// 是否显示横线
		barChart.setDrawHorizontalGrid(false);
		// 不画网格背景
		barChart.setDrawGridBackground(false);
		
		// 设置X轴的位置
		XLabels xLabels = barChart.getXLabels();
		xLabels.setPosition(XLabelPosition.BOTTOM);
		// X轴标签文本居中
		xLabels.setCenterXLabelText(true);
		// 设置标签之间的间隔
		xLabels.setSpaceBetweenLabels(0);
		// 不显示Y轴标签
		barChart.setDrawYLabels(false);
		// 关闭图示
		barChart.setDrawLegend(false);

		// 准备数据，这里的是随机数
		ArrayList<BarEntry> valuesOne = new ArrayList<BarEntry>();
		// Twelve entries with x index 0 to 11 match one to one with the twelve labels below.
		for (int index = 0; index < 12; index++) {
			// The int cast drops the fraction before 30 is added, so each value is a whole number
			// from 30 to 99.
			float randomValue = (int) (Math.random() * 70) + 30;
			valuesOne.add(new BarEntry(randomValue, index));
		}
		
		BarDataSet datasetOne;
		datasetOne = new BarDataSet(valuesOne, "");
		// 设置柱子之间的间距百分比
		datasetOne.setBarSpacePercent(20f);
		// 每一个bar对应的颜色
		datasetOne.setColors(ColorTemplate.VORDIPLOM_COLORS);
		// 点击此bar后高亮的alpha
		datasetOne.setHighLightAlpha(255);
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
		// 处理数据
		BarData data = new BarData(xValues, datasetOne);
		// 给图表对象设置数据
		barChart.setData(data);
		// 刷新图表
		barChart.invalidate();
		// The time is in milliseconds, so the bars grow over 2.5 seconds.
		barChart.animateY(2500); // 动画时间
		return rootView;
	}
}
