package com.zentania.locationmanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the shoe picture the cover flow has centred as the chosen one.
 */
final class BuyNowItemSelectedListener implements AdapterView.OnItemSelectedListener {

	BuyNowItemSelectedListener(BuyNowActivity activity) {
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
