/*
 * Shows a purchase page in a WebView with JavaScript enabled, routing in-page navigation through
 * BuyNowWebViewClient and the back view through a listener made in the constructor.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

public class BuyNowListActivity extends Activity {
	private WebView webView;
	private TextView backButton;
	private View.OnClickListener clickListener;

	public BuyNowListActivity() {
		new ArrayList<String>();
		new ArrayList<String>();
		clickListener = new BuyNowListClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_now_webview);
		webView = (WebView)findViewById(R.id.buy_now_webView);
		webView.loadUrl("https://x.eqxiu.com/s/itLwANip");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new BuyNowWebViewClient(this));
		backButton = (TextView)findViewById(R.id.now_buy_webview_back_btn);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Every pause reloads the current page, so it is fetched again each time the activity
		// leaves the foreground.
		webView.reload();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
