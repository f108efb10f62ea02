// Stand-in for MPAndroidChart's (1.7.x) BarEntry.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
