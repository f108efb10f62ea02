/*
 * Handles a tap on the MengBan dialog's image. It closes the dialog and stores false under the
 * builder's preference key in the properties shared preferences.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zentania.locationmanager.R;

/**
 * 蒙版点击监听事件
 */
final class MengBanClickListener implements View.OnClickListener {

	private MengBanDialogBuilder builder;

	MengBanClickListener(MengBanDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onClick(View view) {
		// Only the meng_ban_image id is handled; clicks on any other view do nothing.
		switch (view.getId()) {
			case R.id.meng_ban_image:
				builder.dialog.dismiss();
				SharedPreferences preferences = builder.context.getSharedPreferences("properties",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean(builder.preferenceKey,false);
				editor.commit();
			break;
		}
	}
}
