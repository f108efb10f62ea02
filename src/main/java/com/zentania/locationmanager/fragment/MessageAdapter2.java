package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;

final class MessageAdapter2 extends BaseAdapter
{
    private FriendsMessageFragment fragment;

    MessageAdapter2(FriendsMessageFragment messageFragment)
    {
        this.fragment = messageFragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder2 messageViewHolder2;
        View messageView = convertView;
        if (messageView == null)
        {
            messageView = View.inflate(this.fragment.getActivity().getApplicationContext(), R.layout.adapter_message_fragment_item, null);
            messageViewHolder2 = new MessageViewHolder2(this, messageView);
        }
        else
        {
            messageViewHolder2 = (MessageViewHolder2)messageView.getTag();
        }
        messageViewHolder2.messageInfoText.setText(((String) fragment.messages.get(position)).toString());
        return messageView;
    }
}
