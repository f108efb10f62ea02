package com.zentania.locationmanager.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Least recently used cache for bitmaps
 */
final class BitmapLruCache extends LruCache {

	BitmapLruCache(BitmapLoader loader, int maxSize) {
		super(maxSize);
	}

	/**
	 * Measure item size in kilobytes rather than units which is more practical
	 * for a bitmap cache
	 */
	@Override
	protected final int sizeOf(Object key, Object value) {
		final Bitmap bitmap = (Bitmap) value;
		// Bytes to kilobytes, truncated: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts as
		// 39.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
