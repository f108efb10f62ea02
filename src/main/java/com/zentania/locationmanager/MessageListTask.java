package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.zentania.locationmanager.lbsservice.VersionParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

/**
 * Asks the server for the current app version and posts message 17 when isUpdateAvailable reports it as
 * new. Any code other than 200 is ignored silently.
 */
final class MessageListTask extends AsyncTask {
    private Context        context;
    private HomeActivity activity;

    public MessageListTask(HomeActivity activity,
                                    Context context) {
        this.activity = activity;
        this.context = context;
    }

    private HashMap fetchMessageList() {
        HashMap messageListInfo = null;
        try {
            messageListInfo = ServerRequests
                    .buildAppVersionRequest(context);
        } catch (Exception e) {
            e.printStackTrace();
            messageListInfo = HttpUtil.buildResult(700, "", "");
        }

        return messageListInfo;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchMessageList();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap messageListInfo =
                (HashMap) o;
        super.onPostExecute(messageListInfo);
        int returnCode = (Integer) messageListInfo.get("code");
        switch (returnCode) {
            case 200:
                String dataString = messageListInfo.get
                        ("data").toString();
                VersionParser versionParser =
                        new VersionParser(dataString);
                // The parsed version is stored in addressInfo before the comparison, so it is set
                // even when no message follows.
                activity.addressInfo = versionParser.parseVersion();
                if (activity.locationHandler.isUpdateAvailable(
                        activity.addressInfo)) {
                    activity.uiHandler.sendEmptyMessageAtTime(17, 0);
                }
                break;
            default:
                break;
        }
    }
}
