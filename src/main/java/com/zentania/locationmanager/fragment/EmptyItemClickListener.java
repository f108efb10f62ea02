/*
 * Item-click listener for MessageFragment that ignores every click; the fragment passed to the
 * constructor is not kept.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    EmptyItemClickListener(MessageFragment messageFragment)
    {
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }
}
