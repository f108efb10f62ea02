/*
 * Image-loader listener that fades in a loaded bitmap over 500 ms the first time its URI loads,
 * and shows it without animation afterwards.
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

final class CachedImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * Static, so every instance shares one record of URIs already shown; the synchronized wrapper
     * lets loader callbacks from different threads touch it.
     */
    private static List loadedUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        // A failed or empty load brings no bitmap, so nothing is animated or recorded.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(uri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(uri);
            }
        }
    }
}
