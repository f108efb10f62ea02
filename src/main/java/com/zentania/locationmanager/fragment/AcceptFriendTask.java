/*
 * Sends the accept or decline answer for one friend request off the UI thread. It shows nothing on
 * success. Code 600 shows the no-connection toast, and every other code, including the 700 that
 * stands for an exception, ends with no message.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Sends the accept flag for userId's friend request in the background. It only reports a lost
 * connection.
 */
final class AcceptFriendTask extends AsyncTask
{
    private SystemMessageFragment fragment;
    private Context context;
    /**
     * Passed unchanged to the request, with true to accept and false to decline.
     */
    private boolean accept;
    private int userId;

    public AcceptFriendTask(SystemMessageFragment systemMessageFragment, Context context, int userId, boolean accept)
    {
        super();
        fragment = systemMessageFragment;
        this.context = context;
        this.userId = userId;
        this.accept = accept;
    }

    private HashMap fetch()
    {
        // This empty map is always replaced, either by the server result or by the 700 result.
        HashMap result = new HashMap();
        try
        {
            result = ServerRequests.buildAcceptRequest(context, userId, accept);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // A failure in the request becomes code 700, which onPostExecute drops silently.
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
        // The result must hold an Integer "code". A missing code would fail at unboxing.
        switch (((Integer)result.get("code")).intValue())
        {
        default:
            return;

        // Code 600 is the only one acted on. Every other code is dropped silently.
        case 600: 
            // The text comes from the fragment's resources, not from the context passed in.
            android.support.v4.app.AppUtils.showInfoToast(fragment.resources.getString(R.string.task_no_connection));
            return;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
