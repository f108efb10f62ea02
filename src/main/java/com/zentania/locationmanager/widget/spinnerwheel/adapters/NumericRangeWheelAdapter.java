/*
 * Maps a 0-based index to the number minValue + index, giving maxValue - minValue + 1 items with
 * both ends included. getItem makes a fresh view on each call. It inflates itemResource when that
 * is set and writes the number into its itemTextResource child, or else into the root itself.
 */
package com.zentania.locationmanager.widget.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The numbers from minValue to maxValue as wheel items, shown in the item layout's text view if one
 * is set, else in a plain TextView.
 */
public class NumericRangeWheelAdapter {
	private Context context;
	private int minValue;
	private int maxValue;
	private int itemResource;
	private int itemTextResource;

	public NumericRangeWheelAdapter(Context context, int minValue, int maxValue) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public int getItemsCount() {
		// From 1 to 12 this gives 12 items; if maxValue is below minValue, the count is zero or
		// negative.
		return maxValue - minValue + 1;
	}

	public View getItem(int index, ViewGroup parent) {
		View view;
		TextView text;
		if (itemResource != 0) {
			view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			// Without itemTextResource the inflated root itself has to be a TextView for this
			// cast.
			text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
		} else {
			text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(20);
			view = text;
		}
		text.setText(String.valueOf(minValue + index));
		return view;
	}
}
