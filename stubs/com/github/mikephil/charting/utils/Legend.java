// Stand-in for MPAndroidChart's (1.7.x) Legend: keeps the legend position.
package com.github.mikephil.charting.utils;

public class Legend {

	public enum LegendPosition {
		RIGHT_OF_CHART
	}

	private LegendPosition position;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}
}
