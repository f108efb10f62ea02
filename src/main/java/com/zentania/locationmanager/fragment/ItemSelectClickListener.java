/*
 * Toggles selection of one row when its icon is tapped; MessageAdapter binds it with the row's
 * position and view holder. The icon is switched right away, without a full adapter refresh. The
 * selection drawer opens when the first item is selected and closes when the last one is
 * deselected.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;

import com.zentania.locationmanager.R;

import java.util.HashMap;

final class ItemSelectClickListener implements android.view.View.OnClickListener
{
    private MessageAdapter adapter;
    private int position;
    private MessageViewHolder holder;

    ItemSelectClickListener(MessageAdapter messageadapter, int position, MessageViewHolder messageviewholder)
    {
        super();
        adapter = messageadapter;
        this.position = position;
        holder = messageviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        // The count is taken before the toggle, so the checks below catch only the 0-to-1 and
        // 1-to-0 changes. For example, going from 2 to 3 selected leaves the drawer alone.
        int previousCount = adapter.fragment.selectedItems.size();
        if (adapter.fragment.isSelected(position))
        {
            adapter.fragment.deselectItem(position);
            // Restores the unselected icon by the same rule as MessageAdapter.getView.
            if (((Boolean)((HashMap)adapter.fragment.messages.get(position)).get("message_unread")).booleanValue())
            {
                holder.image.setImageResource(R.drawable.email_readed);
            } else
            {
                holder.image.setImageResource(R.drawable.email_unread);
            }
        } else
        {
            adapter.fragment.selectItem(position);
            holder.image.setImageResource(R.drawable.email_select);
        }
        if (adapter.fragment.selectedItems.size() > 0 && previousCount == 0)
        {
            adapter.fragment.drawer.animateOpen();
            return;
        }
        if (adapter.fragment.selectedItems.size() == 0 && previousCount > 0)
        {
            adapter.fragment.closeDrawer();
        }
    }
}
