// Stand-in for MPAndroidChart's (1.7.x) PieChart: keeps its PieData, settings and listener (draws no pie).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

public class PieChart extends Chart<PieData> {

	private final Legend legend = new Legend();
	private boolean holeColorTransparent;
	private float holeRadius;
	private boolean drawCenterText;
	private boolean drawHoleEnabled;
	private float rotationAngle;
	private boolean drawXValues;
	private boolean rotationEnabled;
	private boolean usePercentValues;
	private String centerText;
	private Highlight[] highlights;
	private OnChartValueSelectedListener listener;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Legend getLegend() {
		return legend;
	}

	public void setHoleColorTransparent(boolean holeColorTransparent) {
		this.holeColorTransparent = holeColorTransparent;
	}

	public void setHoleRadius(float holeRadius) {
		this.holeRadius = holeRadius;
	}

	public void setDrawCenterText(boolean drawCenterText) {
		this.drawCenterText = drawCenterText;
	}

	public void setDrawHoleEnabled(boolean drawHoleEnabled) {
		this.drawHoleEnabled = drawHoleEnabled;
	}

	public void setRotationAngle(float rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public void setDrawXValues(boolean drawXValues) {
		this.drawXValues = drawXValues;
	}

	public void setRotationEnabled(boolean rotationEnabled) {
		this.rotationEnabled = rotationEnabled;
	}

	public void setUsePercentValues(boolean usePercentValues) {
		this.usePercentValues = usePercentValues;
	}

	public void setCenterText(String centerText) {
		this.centerText = centerText;
	}

	/**
	 * Only stored and never called here; in MPAndroidChart a tap on a slice calls onValueSelected
	 * with that slice's entry.
	 */
	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the highlights and redraws, but nothing here reads them, so unlike MPAndroidChart no
	 * slice is shown raised.
	 */
	public void highlightValues(Highlight[] highlights) {
		this.highlights = highlights;
		invalidate();
	}
}
