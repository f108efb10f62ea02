package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Sends the accept request for sessionId with loadFlag in the background. It only reports a lost
 * connection.
 */
final class FetchMessagesTask extends AsyncTask
{
    private SystemMessageFragment fragment;
    private Context context;
    private boolean loadFlag;
    private int sessionId;

    public FetchMessagesTask(SystemMessageFragment systemMessageFragment, Context context, int sessionId, boolean loadFlag)
    {
        super();
        fragment = systemMessageFragment;
        this.context = context;
        this.sessionId = sessionId;
        this.loadFlag = loadFlag;
    }

    private HashMap fetch()
    {
        HashMap result = new HashMap();
        try
        {
            result = ServerRequests.buildAcceptRequest(context, sessionId, loadFlag);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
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
            return;

        // Code 600 is the only one acted on. Every other code is dropped silently.
        case 600: 
            android.support.v4.app.g.j(fragment.resources.getString(R.string.task_no_connection));
            return;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
