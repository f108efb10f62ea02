/*
 * Binds SystemMessageFragment's message maps to list rows, reading "message_text", "time" and
 * "message_unread" from each map. Row views are recycled through a MessageViewHolder stored as the
 * view's tag. Each row's icon gets an ItemSelectClickListener for its current position.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;

import java.util.HashMap;

final class MessageAdapter extends BaseAdapter
{
    final SystemMessageFragment fragment;

    MessageAdapter(SystemMessageFragment systemMessageFragment)
    {
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final int getCount()
    {
        return fragment.messages.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Rows are never looked up through getItem; getView reads fragment.messages directly.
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
        // A new view gets its holder, which tags itself onto the view, so the getTag below works
        // for new and recycled views alike.
        if (view == null)
        {
            view = View.inflate(fragment.getActivity().getApplicationContext(), R.layout.adapter_message_fragment_item, null);
            new MessageViewHolder(this, view);
        }
        MessageViewHolder messageviewholder = (MessageViewHolder)view.getTag();
        messageviewholder.text.setText(((HashMap)fragment.messages.get(position)).get("message_text").toString());
        messageviewholder.date.setText(((HashMap)fragment.messages.get(position)).get("time").toString());
        // Selection wins over read state: a selected row shows email_select whatever its flag
        // says.
        if (fragment.isSelected(position))
        {
            messageviewholder.image.setImageResource(R.drawable.email_select);
        } else if (((Boolean)((HashMap)fragment.messages.get(position)).get("message_unread")).booleanValue())
        {
            messageviewholder.image.setImageResource(R.drawable.email_readed);
        } else
        {
            messageviewholder.image.setImageResource(R.drawable.email_unread);
        }
        // A new listener is set on every bind, because a recycled view may now show a different
        // position.
        messageviewholder.image.setOnClickListener(new ItemSelectClickListener(this, position, messageviewholder));
        return view;
    }
}
