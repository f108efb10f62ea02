// Stand-in for MPAndroidChart's (1.7.x) BarDataSet: keeps the bar settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {

	private float barSpacePercent;
	private int highLightAlpha;

	public BarDataSet(ArrayList<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	/**
	 * Only stored; MPAndroidChart narrows each bar by it.
	 */
	public void setBarSpacePercent(float barSpacePercent) {
		this.barSpacePercent = barSpacePercent;
	}

	public void setHighLightAlpha(int highLightAlpha) {
		this.highLightAlpha = highLightAlpha;
	}
}
