/*
 * Handles the shop page's buttons by view id. Only the back button is handled, and it closes the
 * screen.
 */
package com.zentania.locationmanager;

import android.view.View;

final class BuyNowListClickListener implements View.OnClickListener {
	private BuyNowListActivity activity;

	BuyNowListClickListener(BuyNowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.now_buy_webview_back_btn:
				activity.finish();
				break;
		}
	}
}
