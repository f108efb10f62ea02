package com.zentania.locationmanager.widget.draglayout;

/**
 * Called each time the DragLayout opens.
 */
public interface DragLayoutListener {
	void onDrawAnimation();
}
