/*
 * Selects only the tapped cell: each visible child is set selected when it is the tapped view and
 * cleared otherwise.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped colour cell as the chosen one.
 */
final class BuyNowItemClickListener implements AdapterView.OnItemClickListener {

	BuyNowItemClickListener(BuyNowActivity activity) {
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
		}
	}
}
