/*
 * Finishes the discovery activity on any click, whichever view the listener is attached to,
 * because onClick never checks the view id.
 */
package com.zentania.locationmanager;

import android.view.View;

/**
 * “发现”模块返回按钮的监听器
 */
final class DiscoveryBackClickListener implements View.OnClickListener {
	/** 操作Activity **/
	private DiscoveryActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            操作Activity
	 */
	DiscoveryBackClickListener(DiscoveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
