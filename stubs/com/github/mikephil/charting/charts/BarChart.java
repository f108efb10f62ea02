// Stand-in for MPAndroidChart's (1.7.x) BarChart: keeps its BarData and bar settings (draws no bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

	private String unit;
	private boolean threeDEnabled;
	private boolean drawBarShadow;
	private boolean drawLegend;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Only stored here; in MPAndroidChart this flag gives the bars a 3D look.
	 */
	public void set3DEnabled(boolean threeDEnabled) {
		this.threeDEnabled = threeDEnabled;
	}

	public void setDrawBarShadow(boolean drawBarShadow) {
		this.drawBarShadow = drawBarShadow;
	}

	public void setDrawLegend(boolean drawLegend) {
		this.drawLegend = drawLegend;
	}
}
