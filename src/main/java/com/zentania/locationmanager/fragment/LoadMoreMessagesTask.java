/*
 * Fetches the next page of system messages off the UI thread and appends it to the fragment's
 * list. onPostExecute first ends the footer pull. On code 200 it parses the data, appends the
 * parsed maps, moves lastMessageId to the last loaded entry and asks the handler to rebuild the
 * adapter. Code 600 shows a no-connection toast, and other codes do nothing more.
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

final class LoadMoreMessagesTask extends AsyncTask
{
    private Context context;
    private SystemMessageFragment fragment;
    private long lastMessageId;
    private int type, count;

    public LoadMoreMessagesTask(SystemMessageFragment systemMessageFragment, Context context, int type, int count, long lastMessageId)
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
            // The final true flag is what separates this request from RefreshMessagesTask, which
            // passes false with the same other arguments.
            result = ServerRequests.buildMessageListRequest(context, type, count, lastMessageId, true);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Failures become code 700, which lands in the silent default branch; the footer is
            // still reset.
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
        // Sent for every result code. Time 0 is already past, so the message is due at once;
        // UpdateHandler maps 2 to resetting the footer.
        fragment.handler.sendEmptyMessageAtTime(2, 0L);
        switch (((Integer)result.get("code")).intValue())
        {
        default:
            break;

        case 200: 
        {
            // Recorded before appending, so it holds the index of the first new row. For example,
            // with 20 rows shown, selection becomes 20 and the new rows start there.
            fragment.selection = fragment.messages.size();
            ArrayList entries = NotificationMessage.parseEntries(result.get("data").toString());
            fragment.loadedMessages.clear();
            fragment.loadedMessages = fragment.buildMessageMaps(entries);
            fragment.messages.addAll(fragment.loadedMessages);
            if (fragment.loadedMessages.size() > 0)
            {
                // On an empty page lastMessageId stays as it was, so the next load asks from the
                // same point.
                fragment.lastMessageId = ((Integer)((HashMap)fragment.loadedMessages.get(fragment.loadedMessages.size() - 1)).get("msgid")).intValue();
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
