/*
 * Keeps a grid cell's ImageView so ImageGridAdapter can reuse it without another lookup.
 */
package com.zentania.locationmanager;

import android.widget.ImageView;

/**
 * GridView（图片列表）item的ViewHolder
 */
public final class ImageGridViewHolder {
    public ImageView imageView;

    public ImageGridViewHolder(ImageGridAdapter adapter) {}
}
