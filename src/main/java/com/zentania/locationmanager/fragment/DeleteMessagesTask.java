/*
 * Deletes the selected system messages on the server, off the UI thread, while a loading dialog is
 * shown. onPreExecute shows the dialog, doInBackground sends the ids, and onPostExecute reads the
 * result map's "code". Code 200 drops the matching rows locally and clears the selection, 600
 * reports no connection, and any other code reports failure. The dialog is dismissed after
 * whichever branch runs.
 */
package com.zentania.locationmanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

final class DeleteMessagesTask extends AsyncTask
{
    private Dialog loadingDialog;
    private SystemMessageFragment fragment;
    private ArrayList messages;
    private Context context;
    private Integer messageIds[];

    public DeleteMessagesTask(SystemMessageFragment systemMessageFragment, Context context, Integer messageIds[], ArrayList messages)
    {
        super();
        fragment = systemMessageFragment;
        this.context = context;
        this.messageIds = messageIds;
        this.messages = messages;
    }

    private HashMap fetch()
    {
        HashMap result = new HashMap();
        try
        {
            result = ServerRequests.buildDeleteMessagesRequest(context, messageIds);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Any exception becomes code 700, which falls to the default branch and shows the
            // delete-failed toast.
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
            android.support.v4.app.AppUtils.showFailureToast(fragment.resources.getString(R.string.task_delete_message_failed));
            break;

        case 200: 
        {
            // Rows are collected first and then removed by object, because removing by index in
            // one pass would shift later rows. For example, with positions 2 and 5, removing index
            // 2 first would leave index 5 pointing at the former row 6.
            ArrayList removed = new ArrayList();
            for (HashMap message : (ArrayList<HashMap>)messages)
            {
                // Each selected map carries its row index under the fragment's positionKey; that
                // index must still match fragment.messages when the task ends.
                removed.add(fragment.messages.get(((Integer)message.get(fragment.positionKey)).intValue()));
            }
            for (HashMap message : (ArrayList<HashMap>)removed)
            {
                fragment.messages.remove(message);
            }
            fragment.adapter.notifyDataSetChanged();
            // After a successful delete, the stored ids and selected items are reset and the
            // drawer is closed.
            fragment.selectedIds = null;
            fragment.clearSelectedItems();
            fragment.closeDrawer();
            break;
        }

        case 600: 
            android.support.v4.app.AppUtils.showInfoToast(fragment.resources.getString(R.string.task_no_connection));
            break;
        }
        loadingDialog.dismiss();
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        // Created here, on the UI thread before doInBackground runs, so it exists by the time
        // onPostExecute dismisses it.
        loadingDialog = (new LoadingDialogBuilder(context, "")).create();
        loadingDialog.show();
    }
}
