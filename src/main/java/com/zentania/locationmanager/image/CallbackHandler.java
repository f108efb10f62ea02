package com.zentania.locationmanager.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for the callback function to notify the caller when the bitmap is
 * ready
 * 
 */
final class CallbackHandler extends Handler {
	private BitmapCallback listener;
	private String key;

	CallbackHandler(BitmapLoader loader, BitmapCallback listener, String key) {
		this.listener = listener;
		this.key = key;
	}

	/**
	 * callback to notify the caller that the bitmap file is ready
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs on the Looper thread that created this handler. msg.obj is null when decoding
		// failed, and listener must not be null.
		listener.onBitmapLoaded((Bitmap) msg.obj, key);
	}
}
