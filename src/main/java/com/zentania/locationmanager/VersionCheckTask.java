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
final class VersionCheckTask extends AsyncTask {
    private Context        context;
    private HomeActivity activity;

    public VersionCheckTask(HomeActivity activity,
                                    Context context) {
        this.activity = activity;
        this.context = context;
    }

    private HashMap fetchVersion() {
        HashMap versionInfo = null;
        try {
            versionInfo = ServerRequests
                    .buildAppVersionRequest(context);
        } catch (Exception e) {
            e.printStackTrace();
            versionInfo = HttpUtil.buildResult(700, "", "");
        }

        return versionInfo;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchVersion();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap versionInfo =
                (HashMap) o;
        super.onPostExecute(versionInfo);
        int returnCode = (Integer) versionInfo.get("code");
        switch (returnCode) {
            case 200:
                String dataString = versionInfo.get
                        ("data").toString();
                VersionParser versionParser =
                        new VersionParser(dataString);
                // The parsed version is stored in updateInfo before the comparison, so it is set
                // even when no message follows.
                activity.updateInfo = versionParser.parseVersion();
                if (activity.updateManager.isUpdateAvailable(
                        activity.updateInfo)) {
                    activity.uiHandler.sendEmptyMessageAtTime(17, 0);
                }
                break;
            default:
                break;
        }
    }
}
