/*
 * Shows a non-null user info map as a short toast. The no-argument callback does nothing.
 */
package com.zentania.locationmanager;

import android.widget.Toast;

import com.umeng.socialize.b.b.f;

import java.util.Map;

/**
 * 第三方用户信息监听器，获取信息数据集
 * 
 */
final class LoginUserInfoListener implements f {

	private LoginActivity activity;

	LoginUserInfoListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(Map info) {
		if (info != null)
			Toast.makeText(activity, info.toString(), Toast.LENGTH_SHORT).show();
	}

}
