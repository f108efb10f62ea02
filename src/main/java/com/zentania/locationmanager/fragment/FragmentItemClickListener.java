package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row taps are accepted and ignored.
 */
final class FragmentItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    FragmentItemClickListener(MessageFragment3 messageFragment3)
    {
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }
}
