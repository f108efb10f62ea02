/*
 * Looks up, once per inflated row, the eleven child views MySearchMessageAdapter fills: seven
 * TextViews and four ImageViews. On a recycled row, getView then reaches them through the tag
 * without calling findViewById again.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

final class MySearchMessageViewHolder
{
    TextView userName;
    TextView releaseDate;
    TextView releaseTitle;
    TextView releaseFeature;
    TextView loseTime;
    TextView loseAddress;
    TextView userLink;
    ImageView userHeadView;
    ImageView losePhotoOne;
    ImageView losePhotoTwo;
    ImageView losePhotoThree;

    public MySearchMessageViewHolder(MySearchMessageAdapter messageAdapter, View convertView)
    {
        // These IDs must exist in adapter_search_my_messgae_fragment_item. A missing one leaves
        // its field null, and getView would throw when it sets that field.
        this.userHeadView = (ImageView) convertView.findViewById(R.id.my_message_fragment_item_user_head_view);
        this.losePhotoOne = (ImageView) convertView.findViewById(R.id.my_message_fragment_item_lose_body_photo_one);
        this.losePhotoTwo = (ImageView) convertView.findViewById(R.id.my_message_fragment_item_lose_body_photo_two);
        this.losePhotoThree = (ImageView) convertView.findViewById(R.id.my_message_fragment_item_lose_body_photo_three);
        this.userName = (TextView) convertView.findViewById(R.id.my_message_fragment_item_user_name);
        this.releaseDate = (TextView) convertView.findViewById(R.id.my_message_fragment_item_release_date);
        this.releaseTitle = (TextView) convertView.findViewById(R.id.my_message_fragment_item_release_message_title);
        this.releaseFeature = (TextView) convertView.findViewById(R.id.my_message_fragment_item_release_message_feature);
        this.loseTime = (TextView) convertView.findViewById(R.id.my_message_fragment_item_body_lose_time);
        this.loseAddress = (TextView) convertView.findViewById(R.id.my_message_fragment_item_body_lose_address);
        this.userLink = (TextView) convertView.findViewById(R.id.my_message_fragment_item_user_link);
        // The adapter's reuse branch gets this holder back through getTag. Without this call that
        // branch would receive null and fail at its first field access.
        convertView.setTag(this);
    }

}
