/*
 * Fades in an image the first time its URI finishes loading and skips the animation for URIs
 * already seen.
 */
package com.zentania.locationmanager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {

	FadeInImageListener () {

	}

	/**
	 * The list is static and synchronized, so every instance shares one record of seen URIs.
	 * Entries are only added, never removed, and each contains call scans the linked list.
	 */
	private static List	displayedUris	= Collections.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete (String uri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView currentView = (ImageView) view;
			boolean	isFirstLoading = !displayedUris.contains(uri);

			if (isFirstLoading) {
				FadeInBitmapDisplayer.animate(currentView, 500);
				displayedUris.add(uri);
			}
		}
	}

}
