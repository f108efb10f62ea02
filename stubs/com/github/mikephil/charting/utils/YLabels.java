// Stand-in for MPAndroidChart's (1.7.x) YLabels: keeps the y-axis label count.
package com.github.mikephil.charting.utils;

public class YLabels {

	private int labelCount;

	public void setLabelCount(int labelCount) {
		this.labelCount = labelCount;
	}
}
