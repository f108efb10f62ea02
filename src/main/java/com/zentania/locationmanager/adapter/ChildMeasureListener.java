/*
 * Copies a measured image cell's size into the adapter's shared point, which later bitmap requests
 * pass to the loader as the target size.
 */
package com.zentania.locationmanager.adapter;

import com.zentania.locationmanager.widget.DimensionListener;

final class ChildMeasureListener implements DimensionListener   {
    private ChildGridAdapter adapter;

    ChildMeasureListener(ChildGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.adapter.imageSize.set(width, height);
    }
}
