/*
 * Adapts a list of row maps for the shared devices list; each row shows an avatar, a tracker name
 * and a nickname read from the map's keys. New rows are inflated only when no recycled view is
 * given, and each keeps a ShoesItemViewHolder as its tag. Avatars come either from a local
 * drawable or from ImageLoader with the activity's imageOptions.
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

final class ShoesListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private FriendsShareShoesListActivity activity;

    /**
     * The given list is kept by reference, not copied, so changes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList items;

    public ShoesListAdapter(FriendsShareShoesListActivity activity, Context context, ArrayList items,int userId) {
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
        // Returns the position itself, not the row map; row data is read from the list directly,
        // as getView and the swipe click listener do.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoesItemViewHolder viewHolder = null;

        // Only a new row pays for inflation and findViewById; a recycled row gets its views back
        // from the tag.
        if (null == convertView) {
            viewHolder = new ShoesItemViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_my_location_shoes_item, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.adapter_my_shoes_item_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.adapter_my_shoes_item_name);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.adapter_my_shoes_own_number);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShoesItemViewHolder) convertView.getTag();
        }

        // Each row map must hold "spot_head_url"; toString is called on it directly.
        String url = ((HashMap)items.get(position)).get("spot_head_url").toString();
        // the default avatar URL is shown with a local drawable instead of being downloaded
        if (url.equals("http://api.tracker.example/lbs/images/user/def.png")) {
            viewHolder.imageView.setImageDrawable(activity.resources.getDrawable(R.drawable.watermelon_avatar));
        } else {
            ImageLoader.getInstance().displayImage(((HashMap) items.get(position)).get("spot_head_url").toString(), viewHolder.imageView, activity.imageOptions);
        }
        // The name and nickname values are cast to String, so they must be stored as strings.
        viewHolder.nameText.setText((String)((HashMap)items.get(position)).get("spot_tracker_name"));
        viewHolder.numberText.setText((String) ((HashMap)items.get(position)).get("spot_tracker_nickname"));

        return convertView;
    }
}
