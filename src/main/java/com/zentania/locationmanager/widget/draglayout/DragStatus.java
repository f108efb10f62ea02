package com.zentania.locationmanager.widget.draglayout;

/**
 * Where the main panel of a DragLayout is.
 */
public enum DragStatus {
	OPEN, CLOSE, DRAG
}
