/*
 * Builds the statistics screen's line chart with two made-up data series. onCreateView inflates
 * the layout, shows the current year and month, configures the chart and its axes, then installs
 * the data from buildLineData and animates along x. buildLineData draws seven random values for
 * the first line and derives the second from them, with x labels from getMonthLabels.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 周统计折线图
 */
public final class LineChartFragment extends Fragment {

    private View view;
    private TextView dateText;
    private Resources resources;
    private LineChart lineChart;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sports_statistics_month, container, false);
        resources = getResources();

        dateText = (TextView) view.findViewById(R.id.fragment_sports_statistics_month_date_text);
        dateText.setText(new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis())));

        lineChart = (LineChart) view.findViewById(R.id.fragment_sports_statistics_line_chart);

        lineChart.setDrawYValues(false);
        lineChart.setDescription(resources.getString(R.string.equipment_month_working));
        lineChart.setDrawVerticalGrid(false);
        lineChart.setDrawGridBackground(false);
        XLabels xLabels = lineChart.getXLabels();
        xLabels.setCenterXLabelText(true);
        xLabels.setPosition(XLabelPosition.BOTTOM);
        YLabels yLabels = lineChart.getYLabels();
        yLabels.setLabelCount(5);

        lineChart.setData(buildLineData());
        lineChart.animateX(1000);

        return view;
    }

    /**
     * 绘制折线图
     */
    private LineData buildLineData() {
        int count = 7;
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for(int i = 0; i < count; i++) {
            // (int) truncates Math.random()*65 to 0 to 64, giving whole numbers from 40 to 104;
            // e.g. 0.5 gives 32 + 40 = 72.
            float value = (int) (Math.random() * 65) + 40;
            yVals1.add(new Entry(value, i));
        }
        LineDataSet set1 = new LineDataSet(yVals1, resources
                .getString(R.string.equipment_week_line_one_description));
        // Both sets share width, circle size and highlight color, so they differ only in line
        // color and values.
        set1.setLineWidth(3f);
        set1.setCircleSize(5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));

        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for(int i = 0; i < count; i++) {
            // The second line is the first shifted down by 30 at each index, so it ranges from 10
            // to 74; 72 becomes 42.
            float value = yVals1.get(i).getVal() - 30;
            yVals2.add(new Entry(value, i));
        }
        LineDataSet set2 = new LineDataSet(yVals2, resources
                .getString(R.string.equipment_week_line_two_description));
        set2.setLineWidth(3f);
        set2.setCircleSize(5f);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        // Only the second set gets a color here; the first keeps the data set's default color.
        set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);

        // Entries sit at x indices 0 to 6, which line up with the labels "1" to "7".
        return new LineData(getMonthLabels(), dataSets);
    }

    /**
     * Returns the strings "1" through "31" in order, one label per day index.
     */
    private static ArrayList getMonthLabels() {
        ArrayList labels = new ArrayList<String>();
        for(int i = 1; i <= 31; i++) labels.add(String.valueOf(i));
        return labels;
    }

}
