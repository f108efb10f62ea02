package com.zentania.locationmanager.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helper class which supports loading of bitmaps and caching. Implemented as a
 * singleton.
 */
public final class BitmapLoader {
	/**
	 * Created eagerly when the class loads, so the cache and worker thread exist before the first
	 * getInstance call.
	 */
	private static BitmapLoader instance = new BitmapLoader();

	/**
	 * A single worker thread: decodes run one at a time, in the order they were requested.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	/**
	 * Method for getting the static instance of the BitmapLoader class
	 * 
	 * @return the current BitmapLoader instance
	 */
	public static BitmapLoader getInstance() {
		return instance;
	}

	/**
	 * @see LruCache
	 */
	LruCache cache;

	

	/**
	 * Instantiate the bitmap cache
	 */
	@TargetApi(12)
	private BitmapLoader() {
		// Kept in kilobytes to match BitmapLruCache.sizeOf; e.g. a 64 MB heap gives 65536 KB, so
		// the cache holds 16384 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 4;
		cache = new BitmapLruCache(this, cacheSize);
	}

	/**
	 * Retrieves a cached Bitmap if available
	 * 
	 * @param key
	 *            the cached pointer to the file
	 * @return the cached bitmap, or null if it is not cached
	 */
	@TargetApi(12)
	final Bitmap getCachedBitmap(final String key) {
		return (Bitmap) cache.get(key);
	}

	/**
	 * Method for loading the bitmap either from the cache or the bitmap
	 * document. Asynchronous if not available
	 * 
	 * @param key
	 *            pointer to the file
	 * @param size
	 *            requested size
	 * @param callback
	 *            function
	 * @return the bitmap image (null if not yet available)
	 */
	public final Bitmap loadBitmap(final String key, final Point size,
			final BitmapCallback callback) {
		// Must run on a thread with a Looper. The callback handler binds to it even on a cache
		// hit.
		Bitmap bitmap = getCachedBitmap(key);

		/*
		 * do the bitmap fetching asynchronously if it is not yet cached
		 */
		final Handler handler = new CallbackHandler(this, callback, key);
		// Only a miss queues a load and returns null. A hit returns the bitmap and never calls
		// back.
		if (bitmap == null) {
			executor.execute(new LoadTask(this, key, size, handler));
		}

		return bitmap;
	}
}
