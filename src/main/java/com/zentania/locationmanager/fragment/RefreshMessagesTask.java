/*
 * Reloads the first page of system messages off the UI thread and replaces the fragment's list
 * with it. onPostExecute first ends the header pull. On code 200 it parses the data, replaces
 * messages, updates lastMessageId, picks the background for an empty or non-empty list and asks
 * for the adapter to be rebuilt, all through handler messages. Code 600 shows a no-connection
 * toast; other codes do nothing more.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.lbsservice.NotificationMessage;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.ArrayList;
import java.util.HashMap;

final class RefreshMessagesTask extends AsyncTask
{
    private Context context;
    private SystemMessageFragment fragment;
    private long lastMessageId;
    private int type, count;

    public RefreshMessagesTask(SystemMessageFragment systemMessageFragment, Context context, int type, int count, long lastMessageId)
    {
        super();
        fragment = systemMessageFragment;
        this.context = context;
        this.type = type;
        this.count = count;
        this.lastMessageId = lastMessageId;
    }

    private HashMap fetch()
    {
        HashMap result = new HashMap();
        try
        {
            // false marks this request as a refresh, unlike the true passed by
            // LoadMoreMessagesTask.
            result = ServerRequests.buildMessageListRequest(context, type, count, lastMessageId, false);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Failures become code 700 and take the silent default branch.
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return fetch();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        HashMap result = (HashMap)obj;
        super.onPostExecute(result);
        // Sent for every code. UpdateHandler maps 1 to resetting the header, and time 0 makes the
        // message due at once.
        fragment.handler.sendEmptyMessageAtTime(1, 0L);
        switch (((Integer)result.get("code")).intValue())
        {
        default:
            break;

        case 200: 
        {
            // Selection goes back to index 0, the first row of the new list.
            fragment.selection = 0;
            ArrayList entries = NotificationMessage.parseEntries(result.get("data").toString());
            fragment.loadedMessages.clear();
            fragment.loadedMessages = fragment.buildMessageMaps(entries);
            // Existing rows are dropped before the new page is added, unlike the append in
            // LoadMoreMessagesTask.
            fragment.messages.clear();
            fragment.messages.addAll(fragment.loadedMessages);
            // Codes 4 and 3 choose UpdateHandler's gray or no-message background. For example, an
            // empty page clears the list, shows the no-message background and leaves lastMessageId
            // unchanged.
            if (fragment.loadedMessages.size() > 0)
            {
                fragment.lastMessageId = ((Integer)((HashMap)fragment.loadedMessages.get(fragment.loadedMessages.size() - 1)).get("msgid")).intValue();
                fragment.handler.sendEmptyMessageAtTime(4, 0L);
            } else
            {
                fragment.handler.sendEmptyMessageAtTime(3, 0L);
            }
            fragment.handler.sendEmptyMessageAtTime(5, 0L);
            return;
        }

        case 600: 
            android.support.v4.app.AppUtils.showInfoToast(fragment.resources.getString(R.string.task_no_connection));
            break;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
