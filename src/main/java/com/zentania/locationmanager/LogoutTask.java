/*
 * Logs the user out with a background request, then acts on the server's status code on the UI
 * thread. doInBackground sends the logout request with the given token. onPostExecute reads the
 * integer "code" from the result map: 200 clears the stored session and restarts at the home
 * screen, 600 shows a no-connection notice, and any other code shows a logout-failed notice.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.AppUtils;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.database.SessionManager;

import java.util.HashMap;

final class LogoutTask extends AsyncTask {
    private SettingActivity activity;
    private Context context;
    private String userToken;

    public LogoutTask(SettingActivity activity, Context context, String userToken) {
        this.activity = activity;
        this.context = context;
        this.userToken = userToken;
    }

    /**
     * Any exception from building or sending the request is printed and replaced by a result with
     * code 700. That result lands in the default branch instead of ending the task with an
     * exception.
     */
    private HashMap requestLogout() {
        HashMap result;

        try {
            result = ServerRequests.buildLogoutRequest(this.context, this.userToken);
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return this.requestLogout();
    }

    protected final void onPostExecute(Object resultObject) {
        HashMap result = (HashMap) resultObject;
        super.onPostExecute(result);
        switch (((Integer) result.get("code")).intValue()) {
            case 200:
                AppUtils.showFailureToast(this.activity.resources.getString(R.string.task_login_out_success));
                SessionManager.getInstance();
                SessionManager.clearSession(this.activity);
                Intent intent = new Intent(this.activity, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing Back on
                // the home screen cannot return to the settings screen after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            case 600:
                AppUtils.showInfoToast(this.activity.resources.getString(R.string.task_no_connection));
                break;
            default:
                AppUtils.showFailureToast(this.activity.resources.getString(R.string.task_login_out_fail));
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
