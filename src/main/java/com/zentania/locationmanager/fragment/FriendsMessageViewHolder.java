/*
 * Caches the row's message TextView and stores itself as the row view's tag. The adapter reads
 * that tag back when a view is handed in for reuse.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.R;

final class FriendsMessageViewHolder
{
    TextView messageInfoText;
    public FriendsMessageViewHolder(FriendsMessageAdapter messageAdapter, View convertView)
    {
        this.messageInfoText = (TextView) convertView.findViewById(R.id.message_info_text);
        convertView.setTag(this);
    }

}
