// Stand-in for MPAndroidChart's (1.7.x) BarLineChartBase: keeps the grid and axis-label settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

	private final XLabels xLabels = new XLabels();
	private final YLabels yLabels = new YLabels();
	private boolean drawVerticalGrid;
	private boolean drawHorizontalGrid;
	private boolean drawGridBackground;
	private boolean drawYLabels;
	private int maxVisibleValueCount;
	private boolean pinchZoom;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XLabels getXLabels() {
		return xLabels;
	}

	public YLabels getYLabels() {
		return yLabels;
	}

	public void setDrawVerticalGrid(boolean drawVerticalGrid) {
		this.drawVerticalGrid = drawVerticalGrid;
	}

	public void setDrawHorizontalGrid(boolean drawHorizontalGrid) {
		this.drawHorizontalGrid = drawHorizontalGrid;
	}

	public void setDrawGridBackground(boolean drawGridBackground) {
		this.drawGridBackground = drawGridBackground;
	}

	public void setDrawYLabels(boolean drawYLabels) {
		this.drawYLabels = drawYLabels;
	}

	public void setMaxVisibleValueCount(int maxVisibleValueCount) {
		this.maxVisibleValueCount = maxVisibleValueCount;
	}

	/**
	 * Only stored, as this view has no zoom gestures; in MPAndroidChart true lets two fingers
	 * scale both axes together.
	 */
	public void setPinchZoom(boolean pinchZoom) {
		this.pinchZoom = pinchZoom;
	}
}
