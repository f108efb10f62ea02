/*
 * Builds a line chart of two random series over the days of the week, with the second series
 * always 30 below the first. X labels sit at the bottom and the y axis has five labels. Setup and
 * data run in onCreateView, so every new view gets new values.
 */
package com.zentania.locationmanager.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public final class WeekStatisticsFragment extends Fragment {

	private Resources resources;
	private View rootView;
	private TextView introductionText;
	private LineChart lineChart;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_home_statistics_week, container, false);
		resources = getResources();
		introductionText = (TextView) rootView.findViewById(R.id.statistics_fragment_week_introduction_text);
		introductionText.setText(resources.getString(R.string.fragment_week_introduction));
		
		lineChart = (LineChart) rootView.findViewById(R.id.fragment_home_line_chart);
		lineChart.setDrawYValues(false);
		lineChart.setDescription(resources.getString(R.string.equipment_week_working));
		
		lineChart.setDrawVerticalGrid(false);
		lineChart.setDrawGridBackground(false);

		XLabels xLabels = lineChart.getXLabels();
		xLabels.setCenterXLabelText(true);
		// 设置标签显示在下方
		xLabels.setPosition(XLabelPosition.BOTTOM);
		
		YLabels yLabels =lineChart.getYLabels();
		yLabels.setLabelCount(5);//设置Y轴的标签个数

		// 准备数据，这里的是随机数
		ArrayList<Entry> valuesOne = new ArrayList<Entry>();
		for (int index = 0; index < 7; index++) {
			// Casting to int before adding 40 gives whole numbers from 40 to 104.
			float randomValue = (int) (Math.random() * 65) + 40;
			valuesOne.add(new Entry(randomValue, index));
		}
		LineDataSet datasetOne;
		datasetOne = new LineDataSet(valuesOne, resources.getString(R.string.equipment_week_line_one_description));
		datasetOne.setLineWidth(3f);
		datasetOne.setCircleSize(5f);
		// The highlight color is set per data set; both sets use the same light red.
		datasetOne.setHighLightColor(Color.rgb(244, 117, 117));

		// set the follow-with line
		ArrayList<Entry> valuesTwo = new ArrayList<Entry>();
		for (int index = 0; index < 7; index++) {
			// The second series follows the first, so 70 becomes 40; its values lie from 10 to 74
			// and its shape matches the first exactly.
			float randomValue = valuesOne.get(index).getVal() - 30;
			valuesTwo.add(new Entry(randomValue, index));
		}
		LineDataSet datasetTwo;
		datasetTwo = new LineDataSet(valuesTwo, resources.getString(R.string.equipment_week_line_two_description));
		datasetTwo.setLineWidth(3f);
		datasetTwo.setCircleSize(5f);
		datasetTwo.setHighLightColor(Color.rgb(244, 117, 117));
		// Only the second series gets a palette color for its line and circles; the first keeps
		// the data set's default color.
		datasetTwo.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		datasetTwo.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);

		// Both sets use x indexes 0 to 6, so each day shows two points.
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(datasetOne);
		dataSets.add(datasetTwo);
		
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add(resources.getString(R.string.monday));
		xVals.add(resources.getString(R.string.tuesday));
		xVals.add(resources.getString(R.string.wednesday));
		xVals.add(resources.getString(R.string.thursday));
		xVals.add(resources.getString(R.string.friday));
		xVals.add(resources.getString(R.string.saturday));
		xVals.add(resources.getString(R.string.sunday));
		// An eighth, empty label follows Sunday, so there is one more x label than there are
		// points in each series.
		xVals.add("");
		// 给出图表的数据
		LineData data = new LineData(xVals, dataSets);
		lineChart.setData(data);
		// Animates along the x axis over one second.
		lineChart.animateX(1000); // 动画时间
		
		return rootView;
	}

}
