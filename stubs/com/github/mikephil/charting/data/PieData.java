// Stand-in for MPAndroidChart's (1.7.x) PieData.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		super(xVals, dataSet);
	}
}
