/*
 * Fetches the lost-record message list in the background and pushes it into
 * MySearchMessageFragment on the UI thread. doInBackground runs the server request, and
 * onPostExecute reads the result map's code and data. On success it parses the data into messages
 * and rebuilds the fragment's views. The fragment's messages list, initViews and resources are the
 * shared state this task writes or reads.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.SearchMessageListParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

final class LoadMessagesTask extends AsyncTask {
    private MySearchMessageFragment fragment;
    private int offset;
    private int pageSize;
    private boolean flag;
    private Context context;

    public LoadMessagesTask(MySearchMessageFragment searchFragment,Context context,int pageSize, int offset, boolean flag)
    {
        this.fragment = searchFragment;
        this.context = context;
        // paging values are fixed regardless of the arguments passed
        this.pageSize = 20;
        this.offset = 0;
        this.flag = false;
    }

    /**
     * Any exception from the request becomes a result map with code 700. onPostExecute has no case
     * for 700 and ignores it, so the failure only shows up as a printed stack trace.
     */
    private HashMap loadMessages()
    {
        HashMap myHashMap = new HashMap();
        try
        {
            myHashMap = ServerRequests.buildLostRecordListRequest(this.context, this.pageSize, this.offset, this.flag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            myHashMap = HttpUtil.buildResult(700, "", "");
        }
        return myHashMap;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadMessages();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        HashMap myHashMap = (HashMap)result;
        super.onPostExecute(myHashMap);
        // Only 200 and 600 are acted on. For example, a 700 from a failed request, or any other
        // server code, leaves the current list and views untouched.
        switch ((Integer)myHashMap.get("code"))
        {
            case 200:
            {
                String str = myHashMap.get("data").toString();
                SearchMessageListParser parser = new SearchMessageListParser(str);
                parser.parse();
                // The parsed list replaces the fragment's list rather than being appended to it.
                // initViews then builds a new adapter for the fragment and sets it on the list
                // view.
                this.fragment.messages = parser.getMessages();
                this.fragment.initViews();
                break;
            }
            case 600:
            {
                android.support.v4.app.AppUtils.showInfoToast(this.fragment.resources.getString(R.string.task_no_connection));
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

}
