/*
 * Holds the icon, text and date views of one message row, found once when the row is inflated. The
 * constructor stores itself as the view's tag so MessageAdapter can reuse it.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

final class MessageViewHolder
{
    ImageView image;
    TextView text, date;

    public MessageViewHolder(MessageAdapter messageadapter, View view)
    {
        super();
        image = (ImageView)view.findViewById(R.id.fragment_message_image);
        text = (TextView)view.findViewById(R.id.message_info_text);
        date = (TextView)view.findViewById(R.id.message_date_text);
        view.setTag(this);
    }
}
