/*
 * Feeds the activity's image resource ids to a Gallery. The count and items come straight from
 * activity.images, and the position doubles as the item id.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The shoe pictures of activity.images for the cover flow.
 */
final class BuyNowImageAdapter extends BaseAdapter {
	private BuyNowActivity activity;

	BuyNowImageAdapter(BuyNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.images.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A recycled view is reused as it is. Only a new one gets fit-centre scaling and a fixed
		// 300 by 300 size. Either way it then gets the resource at position.
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(new Gallery.LayoutParams(300, 300));
		}
		imageView.setImageResource(activity.images[position]);
		return imageView;
	}
}
