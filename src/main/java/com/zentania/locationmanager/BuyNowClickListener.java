/*
 * Dispatches taps on the buy-now screen by view id and keeps the activity's quantity field and its
 * text view in step.
 */
package com.zentania.locationmanager;

import android.view.View;

/**
 * Back closes the screen; minus and plus change the quantity, which stays at least 1.
 */
final class BuyNowClickListener implements View.OnClickListener {
	private BuyNowActivity activity;

	BuyNowClickListener(BuyNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.buy_now_back_btn:
				activity.finish();
				break;
			case R.id.view_quantity_reduce:
				// At 1 the minus branch still rewrites the text, so 1 stays shown. Plus has no
				// upper bound.
				if (activity.quantity > 1) {
					activity.quantity--;
				}
				activity.quantityText.setText(String.valueOf(activity.quantity));
				break;
			case R.id.view_quantity_add:
				activity.quantity++;
				activity.quantityText.setText(String.valueOf(activity.quantity));
				break;
		}
	}
}
