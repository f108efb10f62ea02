/*
 * Holds one item's look. Values are set through setters and read by the package's menu code
 * straight from the package-visible fields. setIcon resolves the drawable at once from the
 * resource id.
 */
package com.zentania.locationmanager.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One menu item; a width of 0 hides it.
 */
public class SwipeMenuItem {
	private Context context;
	Drawable background;
	int width;
	Drawable icon;
	String title;
	int titleSize;
	int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int resId) {
		// Loaded immediately, so resId has to name a drawable that this context's resources hold.
		icon = context.getResources().getDrawable(resId);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
}
