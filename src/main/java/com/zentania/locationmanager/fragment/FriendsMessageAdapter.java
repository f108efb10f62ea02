/*
 * Feeds FriendsMessageFragment's messages list to a list view, one String per row. Each call reads
 * the fragment's messages field directly rather than a copy, so once resetMessages swaps in a new
 * list, the next getCount and getView use it. Inflated rows are reused through a
 * FriendsMessageViewHolder kept as the view's tag.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;

final class FriendsMessageAdapter extends BaseAdapter
{
    private FriendsMessageFragment fragment;

    FriendsMessageAdapter(FriendsMessageFragment messageFragment)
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
        FriendsMessageViewHolder viewHolder;
        View messageView = convertView;
        if (messageView == null)
        {
            messageView = View.inflate(this.fragment.getActivity().getApplicationContext(), R.layout.adapter_message_fragment_item, null);
            viewHolder = new FriendsMessageViewHolder(this, messageView);
        }
        else
        {
            viewHolder = (FriendsMessageViewHolder)messageView.getTag();
        }
        // Each entry must be a String; any other element type makes this cast throw
        // ClassCastException.
        viewHolder.messageInfoText.setText(((String) fragment.messages.get(position)).toString());
        return messageView;
    }
}
