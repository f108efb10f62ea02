/*
 * Grid adapter for a fixed list of shoe sizes, with one centred TextView per size. Reused cells
 * keep their setup and only get new text.
 */
package com.zentania.locationmanager;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The shoe sizes offered, one cell each.
 */
final class ShoeSizeTextAdapter extends BaseAdapter {
	/**
	 * Eight sizes, 30 to 37, so getCount() returns 8 and valid positions run from 0 to 7.
	 */
	private static final String[] SIZES = { "30", "31", "32", "33", "34", "35", "36", "37" };
	private BuyNowActivity activity;

	ShoeSizeTextAdapter(BuyNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return SIZES.length;
	}

	@Override
	public Object getItem(int position) {
		return SIZES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(activity);
			cell.setGravity(Gravity.CENTER);
			// Padding and gravity are set only on new cells. Reused cells already have them.
			cell.setPadding(0, 16, 0, 16);
		}
		// The text is reset on every call because a reused cell still shows its previous size.
		cell.setText(SIZES[position]);
		return cell;
	}
}
