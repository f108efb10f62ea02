/*
 * Caches a grid cell's image and two text views so rebinding a recycled view skips view lookups.
 */
package com.zentania.locationmanager.adapter;

import android.widget.TextView;

import com.zentania.locationmanager.widget.MyImageView;

public final class GroupViewHolder {
    public TextView count;
    public MyImageView image;
    public TextView title;
}
