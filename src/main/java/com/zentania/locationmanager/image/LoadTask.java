package com.zentania.locationmanager.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

/**
 * Asynchronous runnable class for loading bitmap images
 * 
 */
final class LoadTask implements Runnable {
	private BitmapLoader loader;
	private Handler handler;
	private String key;
	private Point size;

	/**
	 * Constructor for the load task
	 * 
	 * @param loader
	 *            the BitmapLoader reference
	 * @param key
	 *            the file pointer
	 * @param size
	 *            the requested dimension
	 * @param handler
	 *            the handler notified with the result
	 */
	LoadTask(BitmapLoader loader, String key, Point size, Handler handler) {
		this.loader = loader;
		this.key = key;
		this.size = size;
		this.handler = handler;
	}

	/**
	 * Method which loads the bitmap in an asynchronous thread. If the requested
	 * width is 0, then it will attempt to load the bitmap image at fullsize
	 */
	@Override
	public final void run() {
		// A null size decodes at full size, the same as a zero width.
		int reqWidth = size == null ? 0 : size.x;
		int reqHeight = size == null ? 0 : size.y;
		int inSampleSize = 1;

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the dimensions into options; no pixels are allocated.
		BitmapFactory.decodeFile(key, options);

		// Only the requested width is used for both dimensions
		if (reqWidth != 0) {
			// Raw height and width of image
			final int imageWidth = options.outWidth;
			final int imageHeight = options.outHeight;

			// Images already within reqWidth on both sides keep inSampleSize 1 and are never
			// upscaled.
			if (imageWidth > reqWidth || imageHeight > reqWidth) {
				// Calculate input sample size
				final int inWidth = Math.round((float) imageWidth
						/ (float) reqWidth);
				final int inHeight = Math.round((float) imageHeight
						/ (float) reqWidth);
				// Takes the smaller ratio; e.g. 4000x3000 with reqWidth 1000 gives 4 and 3, so 3
				// is used.
				inSampleSize = inWidth < inHeight ? inWidth : inHeight;
			}
		}
		// Decode bitmap with inSampleSize set
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		final Bitmap bitmap = BitmapFactory.decodeFile(key, options);

		// The result is sent before caching, so the callback can run before the bitmap is cached.
		// A null result is still delivered.
		final Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage(msg);

		// Skips the put when an earlier queued load for this key already cached it. Failed decodes
		// are never cached.
		if (loader.getCachedBitmap(key) == null && bitmap != null)
			loader.cache.put(key, bitmap);
	}
}
