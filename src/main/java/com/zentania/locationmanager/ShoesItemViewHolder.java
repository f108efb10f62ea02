/*
 * Holds a list row's image, name and number views so getView can reuse them without new lookups.
 */
package com.zentania.locationmanager;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShoesItemViewHolder {
    public ImageView imageView;
    public TextView nameText;
    public TextView numberText;

    public ShoesItemViewHolder(ShoesListAdapter adapter) {
    }
}
