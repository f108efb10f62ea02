/*
 * Shows today's date and a donut chart that splits a day into four labelled time categories with
 * random sizes. onCreateView configures the chart (transparent hole, percent values, rotation,
 * center text) and fills it through setPieData(4, 100f). It then animates the chart and places the
 * legend to the right of it. The fragment registers itself as the value-selection listener.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 设备扇形统计图
 */
public final class PieChartFragment extends Fragment implements OnChartValueSelectedListener {

	private PieChart pieChart;
	private ArrayList labels;
	private View view;
	private TextView dateText;
	private Resources resources;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_sports_statistics_day, container, false);
		resources = getResources();

		dateText = (TextView) view.findViewById(R.id.fragment_sports_statistics_day_date_text);
		dateText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));

		pieChart = (PieChart) view.findViewById(R.id.fragment_sports_statistics_day_pie_chart);
		pieChart.setHoleColorTransparent(true);
		pieChart.setHoleRadius(60f);
		pieChart.setDescription("");
		pieChart.setDrawYValues(true);
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0f);
		pieChart.setDrawXValues(true);
		pieChart.setRotationEnabled(true);
		pieChart.setUsePercentValues(true);
		pieChart.setOnChartValueSelectedListener(this);
		pieChart.setCenterText(resources.getString(R.string.equipment_day_working));
		setPieData(4, 100f);

		pieChart.animateXY(1500, 1500);
		Legend legend = pieChart.getLegend();
		legend.setPosition(LegendPosition.RIGHT_OF_CHART);
		return view;
	}

	@Override
	public final void onValueSelected(Entry entry, int index) {
	}

	@Override
	public final void onNothingSelected() {}

	/**
	 * 绘制扇形统计图
	 */
	private void setPieData(int count, float range) {
		ArrayList yValues = new ArrayList();
		for(int i = 0; i < count; i++) {
			// Each value is Math.random()*range plus range/5; with range 100 it falls from 20 up
			// to under 120, e.g. 0.3 gives 30 + 20 = 50. With percent values on, each slice shows
			// its share of the total.
			yValues.add(new Entry((float) (Math.random() * range) + range / 5, i));
		}

		ArrayList xValues = new ArrayList();
		// labels is rebuilt on each call, so repeated calls do not append duplicates.
		labels = new ArrayList();
		labels.add(resources.getString(R.string.equipment_movement_time));
		labels.add(resources.getString(R.string.equipment_static_time));
		labels.add(resources.getString(R.string.equipment_close_time));
		labels.add(resources.getString(R.string.equipment_left_time));
		// Five x labels are taken cyclically from the four names: i % 4 gives indices 0, 1, 2, 3,
		// 0, so the fifth repeats the first.
		for(int i = 0; i < 5; i++) {
			xValues.add(labels.get(i % labels.size()));
		}

		PieDataSet set = new PieDataSet(yValues, "");
		set.setSliceSpace(3f);
		//设置个饼状图之间的距离

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// 饼图颜色
		for(int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
		for(int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
		for(int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
		for(int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
		for(int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
		colors.add(ColorTemplate.getHoloBlue());
		// Slices take colors from this list by position, starting with the first palette appended.
		set.setColors(colors);
		PieData data = new PieData(xValues, set);
		pieChart.setData(data);

		// Passing null clears any highlighted slice before the redraw.
		pieChart.highlightValues(null);
		pieChart.invalidate();
	}

}
