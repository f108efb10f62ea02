// Stand-in for MPAndroidChart's (1.7.x) XLabels: keeps the x-axis label settings.
package com.github.mikephil.charting.utils;

public class XLabels {

	/**
	 * Only BOTTOM is defined here; the library's enum also has TOP and BOTH_SIDED.
	 */
	public enum XLabelPosition {
		BOTTOM
	}

	private boolean centerXLabelText;
	private XLabelPosition position;
	private int spaceBetweenLabels;

	public void setCenterXLabelText(boolean centerXLabelText) {
		this.centerXLabelText = centerXLabelText;
	}

	public void setPosition(XLabelPosition position) {
		this.position = position;
	}

	public void setSpaceBetweenLabels(int spaceBetweenLabels) {
		this.spaceBetweenLabels = spaceBetweenLabels;
	}
}
