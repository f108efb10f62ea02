// Stand-in for MPAndroidChart's (1.7.x) BarData.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {

	public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
		super(xVals, dataSet);
	}
}
