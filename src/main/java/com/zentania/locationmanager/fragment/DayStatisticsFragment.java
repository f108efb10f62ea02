/*
 * Builds a pie chart of four random slices labelled movement, static, close and left time. The
 * slices are shown as percentages around a transparent hole with center text. All setup and data
 * run in onCreateView, so every new view gets new values.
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Legend.LegendPosition;

import java.util.ArrayList;

public final class DayStatisticsFragment extends Fragment implements OnChartValueSelectedListener {

	private Resources resources;
	private View rootView;
	private TextView introductionText;
	private PieChart pieChart;
	private ArrayList<String> labels;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_home_statistics_day, container, false);
		resources = getResources();
		introductionText = (TextView) rootView.findViewById(R.id.statistics_fragment_day_introduction_text);
		introductionText.setText(resources.getString(R.string.fragment_day_introduction));
		
		pieChart = (PieChart) rootView.findViewById(R.id.fragment_home_pie_chart);
		pieChart.setHoleColorTransparent(true);
		pieChart.setHoleRadius(60);
		pieChart.setDescription("");
		pieChart.setDrawYValues(true);
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0);
		pieChart.setDrawXValues(true);
		pieChart.setRotationEnabled(true);
		// With percent values on, each slice shows its share of the total rather than its raw
		// value; values 60, 40, 60, 40 (total 200) show as 30%, 20%, 30%, 20%.
		pieChart.setUsePercentValues(true);
		pieChart.setOnChartValueSelectedListener(this);
		pieChart.setCenterText(resources.getString(R.string.equipment_day_working));

		ArrayList<Entry> dataOne = new ArrayList<Entry>();
		for (int index = 0; index < 4; index++) {
			// 这里取随机数，有移动时间、静止时间、没电时间、离开时间
			float randomValue = (float) (Math.random() * 100) + 20;
			// Each value lies from 20 up to but not including 120, so no slice is ever zero, and
			// the x index 0 to 3 ties the value to a label.
			dataOne.add(new Entry(randomValue, index));
		}
		ArrayList<String> xValues = new ArrayList<String>();
		labels = new ArrayList<String>();
		labels.add(resources.getString(R.string.equipment_movement_time));
		labels.add(resources.getString(R.string.equipment_static_time));
		labels.add(resources.getString(R.string.equipment_close_time));
		labels.add(resources.getString(R.string.equipment_left_time));
		// Five x labels are made for four entries; index % labels.size() wraps, so the fifth label
		// repeats the movement label (4 % 4 = 0) and only the first four match slices.
		for (int index = 0; index < 5; index++) {
			xValues.add(labels.get(index % labels.size())); // 这里是可以做下标的
		}
		PieDataSet dataSet = new PieDataSet(dataOne, "");
		dataSet.setSliceSpace(3f);
		// Colors from five palettes and then holo blue are joined in that order; the data set
		// hands them to slices from the front of the list, so the four slices use colors from the
		// first palette.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		for (int color : ColorTemplate.VORDIPLOM_COLORS) {
			colors.add(color);
		}

		for (int color : ColorTemplate.JOYFUL_COLORS) {
			colors.add(color);
		}

		for (int color : ColorTemplate.COLORFUL_COLORS) {
			colors.add(color);
		}

		for (int color : ColorTemplate.LIBERTY_COLORS) {
			colors.add(color);
		}

		for (int color : ColorTemplate.PASTEL_COLORS) {
			colors.add(color);
		}

		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);
		PieData data = new PieData(xValues, dataSet);

		pieChart.setData(data);
		// Passing null clears any highlighted slice before the redraw; the chart then animates on
		// both axes for 1500 ms each.
		pieChart.highlightValues(null);
		pieChart.invalidate();
		pieChart.animateXY(1500, 1500);

		Legend legend = pieChart.getLegend();
		legend.setPosition(LegendPosition.RIGHT_OF_CHART);

		return rootView;
	}

	@Override
	public final void onValueSelected(Entry e, int dataSetIndex) {
		
	}

	@Override
	public final void onNothingSelected() {
		
	}
}
