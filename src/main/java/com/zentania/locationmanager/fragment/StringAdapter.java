/*
 * Adapter for MessageFragment that treats each entry of the fragment's messages as a String and
 * shows it in the text view of the message row layout. Rows are recycled through a
 * StringViewHolder kept as the view's tag.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;

final class StringAdapter extends BaseAdapter
{
    private MessageFragment fragment;

    StringAdapter(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    @Override
    public final int getCount()
    {
        return fragment.messages.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        if (view == null)
        {
            view1 = View.inflate(fragment.getActivity().getApplicationContext(), R.layout.adapter_message_fragment_item, null);
            // The holder tags itself onto the new view, so the getTag below works for both
            // branches.
            new StringViewHolder(this, view1);
        }
        StringViewHolder stringviewholder = (StringViewHolder)view1.getTag();
        // Each entry must be a String, or the cast throws ClassCastException.
        stringviewholder.text.setText(((String)fragment.messages.get(position)).toString());
        return view1;
    }
}
