/*
 * Supplies the image grid on the release screen, where each cell shows the picture at one file
 * path from the list given to the constructor. getView reuses a recycled cell's holder when there
 * is one and loads a scaled bitmap through ScaledImageLoader. When loading gives null, it falls
 * back to a placeholder drawable.
 */
package com.zentania.locationmanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentania.locationmanager.image2.ScaledImageLoader;

import java.util.ArrayList;

/**
 * 发布信息界面图片的显示adapter
 */
final class ImageGridAdapter extends BaseAdapter {

    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public ImageGridAdapter(SearchReleaseMessageActivity activity, Context context, ArrayList items, Activity rights) {
        // The caller's list is kept, not copied, so paths added to it appear once
        // notifyDataSetChanged is called.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so an id follows the slot rather than the image when the
        // list changes.
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ImageGridViewHolder holder;// 自定义适配器
        String path = (String) items.get(position);

        if (view == null) {
            holder = new ImageGridViewHolder(this);
            view = inflater.inflate(R.layout.adapter_lose_body_detail_grid_images, null);
            holder.imageView = (ImageView) view.findViewById(R.id.lose_body_detail_list_images);
            view.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) view.getTag();
        }

        holder.imageView.setTag(path);
        // The bitmap is loaded on the calling thread on every bind, using a new loader for each
        // call.
        ScaledImageLoader loader = new ScaledImageLoader(path);
        Bitmap bitmap = loader.loadBitmap();

        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        } else {
            holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
        }

        return view;
    }
}
