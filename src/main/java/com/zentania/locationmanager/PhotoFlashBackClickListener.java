/*
 * Finishes PhotoFlashActivity on any click it is attached to, whichever view was tapped.
 */
package com.zentania.locationmanager;

import android.view.View;

final class PhotoFlashBackClickListener implements View.OnClickListener {
	private PhotoFlashActivity activity;

	PhotoFlashBackClickListener(PhotoFlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
