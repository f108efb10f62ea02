/*
 * List adapter that builds one row per tracker map in items. Rows are recycled through
 * convertView. On every call each row gets its picture (the bundled drawable or an image fetched
 * by the image loader), its name and its phone number, so a reused row keeps no stale content.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows my bound trackers: head picture, name and phone number of each spot map.
 */
final class ShoeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private MyLocationShoesListActivity activity;
	private ArrayList items;

	/**
	 * listId is accepted but not stored. The inflater comes from context, and the drawable and
	 * image options come from activity.
	 */
	public ShoeListAdapter(MyLocationShoesListActivity activity, Context context, ArrayList items, int listId) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated with no parent only when no view can be reused.
			convertView = inflater.inflate(R.layout.adapter_my_location_shoes_item, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.adapter_my_shoes_item_image);
		TextView nameText = (TextView) convertView.findViewById(R.id.adapter_my_shoes_item_name);
		TextView numberText = (TextView) convertView.findViewById(R.id.adapter_my_shoes_own_number);

		HashMap item = (HashMap) items.get(position);
		// String.valueOf turns a missing URL into the text "null". That text does not match the
		// default path, so it goes to the image loader.
		String url = String.valueOf(item.get("spot_head_url"));
		// The server's default head picture is shown with the bundled drawable.
		if (url.endsWith("/lbs/images/tracker/def.png")) {
			imageView.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
		} else {
			// activity.displayOptions controls how the loader shows the picture.
			ImageLoader.getInstance().displayImage(url, imageView, activity.displayOptions);
		}
		// A missing name or phone leaves the text null.
		nameText.setText((String) item.get("spot_tracker_name"));
		numberText.setText((String) item.get("spot_tracker_phone"));
		return convertView;
	}
}
