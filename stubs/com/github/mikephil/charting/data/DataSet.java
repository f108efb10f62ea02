// Stand-in for MPAndroidChart's (1.7.x) DataSet: keeps the entries, label and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class DataSet<T extends Entry> {

	private final ArrayList<T> yVals;
	private final String label;
	private ArrayList<Integer> colors = new ArrayList<Integer>();

	/**
	 * Only stores these; MPAndroidChart also computes the y minimum, maximum and sum here.
	 */
	public DataSet(ArrayList<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public ArrayList<T> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	public void setColors(int[] colors) {
		this.colors = new ArrayList<Integer>();
		for (int color : colors) {
			this.colors.add(color);
		}
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}
}
