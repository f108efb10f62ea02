/*
 * Handles the two toolbar images shown while messages are selected. One drops the selection and
 * closes the drawer; the other deletes the selected messages on the server through
 * DeleteMessagesTask.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;

import com.zentania.locationmanager.R;

final class ToolbarClickListener implements View.OnClickListener
{
    private SystemMessageFragment fragment;

    ToolbarClickListener(SystemMessageFragment systemMessageFragment)
    {
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.message_abandon_selector_emails_image:
            fragment.clearSelectedItems();
            fragment.closeDrawer();
            // Redraws the rows so their icons stop showing the selected state.
            fragment.adapter.notifyDataSetChanged();
            return;

        case R.id.message_delete_selector_emails_image:
            // The ids are kept on the fragment, and DeleteMessagesTask sets them back to null
            // after a successful delete. The selected items go along so the task can find the rows
            // to remove.
            fragment.selectedIds = fragment.getSelectedMessageIds(fragment.selectedItems);
            (new DeleteMessagesTask(fragment, fragment.context, fragment.selectedIds, fragment.selectedItems)).execute(new Void[0]);
            return;
        }
    }
}
