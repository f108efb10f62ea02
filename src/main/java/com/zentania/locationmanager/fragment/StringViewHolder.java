/*
 * Caches the text view of a message row and tags itself onto the view so StringAdapter can reuse
 * it on recycled rows.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.TextView;

import com.zentania.locationmanager.R;

final class StringViewHolder
{
    TextView text;

    public StringViewHolder(StringAdapter stringadapter, View view)
    {
        super();
        text = (TextView)view.findViewById(R.id.message_info_text);
        view.setTag(this);
    }
}
