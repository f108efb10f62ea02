/*
 * On a "new_system_message" broadcast, starts a RefreshMessagesTask with the fragment's current
 * message type, page size and lastMessageId, which reloads the list. Other actions are ignored.
 */
package com.zentania.locationmanager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewMessageReceiver extends BroadcastReceiver
{
    private SystemMessageFragment fragment;

    NewMessageReceiver(SystemMessageFragment systemMessageFragment)
    {
        super();
        fragment = systemMessageFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("new_system_message"))
        {
            (new RefreshMessagesTask(fragment, fragment.context, fragment.messageType, fragment.pageSize, fragment.lastMessageId)).execute(new Void[0]);
        }
    }
}
