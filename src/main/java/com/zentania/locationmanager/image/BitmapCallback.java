package com.zentania.locationmanager.image;

import android.graphics.Bitmap;

/**
 * Callback function interface which is called after asynchronous loading of the
 * bitmap
 * 
 */
public interface BitmapCallback {

	/**
	 * Call-back function used to show the results of the image loading
	 * 
	 * @param bitmap
	 *            the bitmap image that was loaded
	 * @param key
	 *            the pointer to the file
	 */
	void onBitmapLoaded(Bitmap bitmap, String key);
}
