// Stand-in for MPAndroidChart's (1.7.x) PieDataSet: keeps the slice spacing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet extends DataSet<Entry> {

	private float sliceSpace;

	public PieDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setSliceSpace(float sliceSpace) {
		this.sliceSpace = sliceSpace;
	}
}
