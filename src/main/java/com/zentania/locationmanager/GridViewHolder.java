/*
 * Holds one grid cell's views so that a recycled cell can be filled again without looking them up.
 * The adapter stores it as the view's tag.
 */
package com.zentania.locationmanager;

import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.widget.circularprogressbutton.CircularProgressButton;

/**
 * GridView的ViewHolder类
 */
public final class GridViewHolder {
	public TextView nameText;
	public ImageView imageView;
	public CircularProgressButton progressButton;
}
