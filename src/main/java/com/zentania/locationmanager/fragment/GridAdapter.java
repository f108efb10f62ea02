/*
 * Feeds the sliding menu grid from SlidingFragment.functions, a list of HashMaps, showing each
 * entry's "functions_name" text and "functions_view" bitmap. A row view is inflated only when none
 * is offered for reuse. Its image and text views are cached in a GridViewHolder stored as the
 * view's tag.
 */
package com.zentania.locationmanager.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

import java.util.HashMap;

final class GridAdapter extends BaseAdapter {

    private SlidingFragment fragment;
    private LayoutInflater layoutInflater;

    GridAdapter(SlidingFragment fragment) {
        this.fragment = fragment;
        layoutInflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public final int getCount() {
        return fragment.functions.size();
    }

    @Override
    public final Object getItem(int position) {
        // Callers that need an entry read fragment.functions directly, as GridItemClickListener
        // does.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder;
        // Only a fresh row is inflated; a recycled convertView already carries its holder as tag,
        // so findViewById runs once per row view.
        if(convertView == null) {
            gridViewHolder = new GridViewHolder(this);
            convertView = layoutInflater.inflate(R.layout.adapter_grid_choice_device, null);
            gridViewHolder.image = (ImageView) convertView.findViewById(R.id.image_grid_choice_device);
            gridViewHolder.text = (TextView) convertView.findViewById(R.id.text_grid_choice_device);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        // Each entry needs a non-null "functions_name", since toString is called on the lookup
        // result.
        gridViewHolder.text.setText(((HashMap) fragment.functions.get(position)).get("functions_name").toString());
        gridViewHolder.image.setImageBitmap((Bitmap) ((HashMap) fragment
                .functions.get(position)).get("functions_view"));
        return convertView;
    }

}
