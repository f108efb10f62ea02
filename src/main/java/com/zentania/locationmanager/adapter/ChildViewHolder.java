/*
 * Caches a grid cell's check box and image so rebinding a recycled view skips view lookups.
 */
package com.zentania.locationmanager.adapter;

import android.widget.CheckBox;

import com.zentania.locationmanager.widget.MyImageView;

public final class ChildViewHolder {
    public CheckBox checkBox;
    public MyImageView image;
}
