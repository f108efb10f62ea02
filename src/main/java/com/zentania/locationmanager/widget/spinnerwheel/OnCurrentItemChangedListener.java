package com.zentania.locationmanager.widget.spinnerwheel;

/**
 * Gets the new current item index of a wheel.
 */
public interface OnCurrentItemChangedListener {
	void onCurrentItemChanged(int currentIndex);
}
