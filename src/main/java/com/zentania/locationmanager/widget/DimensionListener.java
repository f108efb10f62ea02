/*
 * Callback carrying a new width and height after a size change.
 */
package com.zentania.locationmanager.widget;

public interface DimensionListener {
	public void onSizeChanged(int w, int h);
}
