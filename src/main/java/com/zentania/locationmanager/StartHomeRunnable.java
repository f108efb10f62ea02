package com.zentania.locationmanager;

import android.content.Intent;

/**
 * Opens the home screen and closes the splash screen.
 */
final class StartHomeRunnable implements Runnable {
	private StartActivity activity;

	StartHomeRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
