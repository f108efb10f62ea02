package com.zentania.locationmanager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link of the shop page inside the WebView.
 */
final class BuyNowWebViewClient extends WebViewClient {

	BuyNowWebViewClient(BuyNowListActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
