/*
 * Grid adapter with one cell per int in activity.colors. Each cell is a plain View whose
 * background is that colour. Cells are reused through convertView.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * One cell filled with each colour of activity.colors.
 */
final class ShoeSizeColorAdapter extends BaseAdapter {
	private BuyNowActivity activity;

	ShoeSizeColorAdapter(BuyNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows activity.colors at each call, so the array must be set before the
		// adapter is asked for its count.
		return activity.colors.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = new View(activity);
			// A new cell is full width and 60 pixels high.
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 60));
		}
		// The colour is set on every call because a reused cell still carries its previous colour.
		cell.setBackgroundColor(activity.colors[position]);
		return cell;
	}
}
