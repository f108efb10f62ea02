/*
 * Tells the server, off the UI thread, that one system message has been read. On code 200 it
 * updates that message's map at the given list position and refreshes the adapter. Code 600 shows
 * a no-connection toast; other codes, including 700 from a failed request, change nothing.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

final class MarkMessageReadTask extends AsyncTask
{
    private Context context;
    private SystemMessageFragment fragment;
    private int position;
    private int messageId;

    public MarkMessageReadTask(SystemMessageFragment systemMessageFragment, Context context, int messageId, int position)
    {
        super();
        fragment = systemMessageFragment;
        this.context = context;
        this.messageId = messageId;
        this.position = position;
    }

    private HashMap fetch()
    {
        HashMap result = new HashMap();
        try
        {
            // Only messageId is sent, in the URL. Position is used only on this side.
            result = ServerRequests.buildReadMessageRequest(context, messageId);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any exception is turned into code 700, which reaches the silent default branch.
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
        switch (((Integer)result.get("code")).intValue())
        {
        default:
            break;

        case 200: 
        {
            // position must still index the same message when the task ends; rows added or removed
            // in the meantime would shift it.
            HashMap message = (HashMap)fragment.messages.get(position);
            // Sets "message_unread" to true, which MessageAdapter.getView and
            // ItemSelectClickListener show as the email_readed icon.
            message.put("message_unread", Boolean.valueOf(true));
            // Writes the same map object back; the put above has already changed it in place.
            fragment.messages.set(position, message);
            fragment.adapter.notifyDataSetChanged();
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
