/*
 * Fetches the current user's profile off the main thread, copies it into the "properties" shared
 * preferences, and then lets the home activity continue by posting message 4 to uiHandler.
 * doInBackground returns the server's result map, or a code-700 map when the request throws.
 * onPostExecute writes preferences only for code 200 with a parsed profile.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.lbsservice.UserInfoMan;
import com.zentania.locationmanager.lbsservice.UserInfoParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

final class UserInfoTask extends AsyncTask {
    private Context         context;
    /**
     * Passed unchanged to buildCurrentUserRequest as its second argument.
     */
    private boolean         forceRefresh;
    private HomeActivity activity;

    public UserInfoTask(HomeActivity activity,
                                 Context context,
                                 boolean forceRefresh) {
        this.activity = activity;
        this.context = context;
        this.forceRefresh = forceRefresh;
    }

    /**
     * A thrown request is printed and replaced by a code-700 result, which onPostExecute treats
     * like any other failure.
     */
    private HashMap fetchUserInfo() {
        HashMap userInfo = null;

        try {
            userInfo = ServerRequests
                    .buildCurrentUserRequest(context, forceRefresh);
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = HttpUtil.buildResult(700, "", "");
        }
        return userInfo;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchUserInfo();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap userInfo = (HashMap) o;
        super.onPostExecute(userInfo);
        int returnCode = (Integer) userInfo.get("code");
        switch (returnCode) {
            case 200:
                String dataString = userInfo.get("data")
                        .toString();
                UserInfoParser parser =
                        new UserInfoParser(dataString);
                // A null profile skips the preference writes, but message 4 is still posted below.
                UserInfoMan.UserInfo info = parser.getUserInfo();
                // Save user info into the shared preference.
                if (info != null) {
                    SharedPreferences.Editor editor =
                            ProjectApplication
                                    .getInstance()
                                    .getSharedPreferences(
                                            "properties",
                                            Context.MODE_PRIVATE)
                                    .edit();
                    editor.putInt("userId", info.userId);
                    editor.putString("nickname",
                            info.name);
                    editor.putString("userNumber",
                            info.phoneNumber);
                    editor.putString("userEmail",
                            info.email);
                    editor.putString("userBirthday",
                            info.birthday);
                    editor.putString("userAddress",
                            info.address);
                    editor.putString("userStickerUrl",
                            info.stickerUrl);
                    // Only the exact string "male" stores 1. Any other gender value, including a
                    // different letter case, stores 0.
                    editor.putInt("userGender",
                            info.gender.equals("male") ?
                                    1:
                                    0);
                    // commit writes the preferences synchronously and returns before message 4 is
                    // posted, so whatever handles that message can read the new values.
                    editor.commit();
                }
                activity.uiHandler
                        .sendEmptyMessageDelayed(4, 0);
                break;
            // Codes 600, 700 and every other code post the same message 4 with no preference
            // change, so the activity moves on whether or not the fetch succeeded.
            case 600:
                activity.uiHandler
                        .sendEmptyMessageDelayed(4, 0);
                break;
            default:
                activity.uiHandler
                        .sendEmptyMessageDelayed(4, 0);
                break;
        }
    }
}
