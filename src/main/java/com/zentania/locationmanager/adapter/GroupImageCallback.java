/*
 * Puts a loaded bitmap on the image in the adapter's grid whose tag equals the load key, which is
 * a device name.
 */
package com.zentania.locationmanager.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zentania.locationmanager.image.BitmapCallback;

final class GroupImageCallback implements BitmapCallback   {
    private GroupGridAdapter adapter;

    GroupImageCallback(GroupGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String key) {
        // No match means no cell carries that key any more, so the bitmap is dropped.
        ImageView imageView = (ImageView) this.adapter.gridView.findViewWithTag(key);
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
