// Stand-in for MPAndroidChart's (1.7.x) LineDataSet: keeps the line settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Only stores these line settings; unlike the library's LineDataSet, nothing in this stub reads
 * them to draw.
 */
public class LineDataSet extends DataSet<Entry> {

	private float lineWidth;
	private float circleSize;
	private int highLightColor;
	private int circleColor;

	public LineDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setCircleSize(float circleSize) {
		this.circleSize = circleSize;
	}

	public void setHighLightColor(int highLightColor) {
		this.highLightColor = highLightColor;
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}
}
