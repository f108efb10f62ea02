/*
 * Holds one grid row's image and label views, stored as the row's tag.
 */
package com.zentania.locationmanager.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder {

    public ImageView image;
    public TextView text;

    public GridViewHolder(GridAdapter adapter) {}

}
