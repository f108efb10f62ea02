/*
 * Submits phone, password and verification code to the server off the UI thread. onPreExecute
 * shows a loading dialog stored in the fragment's progressDialog field, and doInBackground calls
 * fetchResult. onPostExecute dismisses that dialog and acts on the result map's "code". On 201 the
 * phone is saved as the application username, a success toast shows and the hosting activity
 * finishes; 600 shows a no-connection toast; other codes, including 700, do nothing further.
 */
package com.zentania.locationmanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * 异步任务，用来提交注册信息到服务器
 */
final class PhoneRegisterTask extends AsyncTask {

    private PhoneRegisterFragment fragment;
    private Context context;
    private String phone;
    private String password;
    private String validateCode;

    public PhoneRegisterTask(PhoneRegisterFragment fragment, Context context, String phone,
                         String password, String validateCode) {
        this.fragment = fragment;
        this.context = context;
        this.phone = phone;
        this.password = password;
        this.validateCode = validateCode;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog = new LoadingDialogBuilder(context, fragment.resources
                .getString(R.string.task_register_user_loading)).create();
        // The dialog is kept in the fragment field so that onPostExecute can dismiss the same
        // instance.
        fragment.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The map must carry an int-valued "code"; the cast and unboxing below fail otherwise.
        HashMap map = (HashMap) o;
        super.onPostExecute(map);
        fragment.progressDialog.dismiss();
        int code = (int) map.get("code");
        switch (code) {
            case 201: {
                // context must be an Activity, since it is cast to one so it can be finished after
                // success.
                ProjectApplication.getInstance().setUsername(phone);
                Toast.makeText(context, fragment.resources.getString(R.string.task_register_success),
                        Toast.LENGTH_LONG).show();
                ((Activity) context).finish();
            }
            break;
            case 600: {
                Toast.makeText(context, fragment.resources.getString(R.string.task_no_connection),
                        Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    /**
     * Runs on the background thread. An exception is printed and code 700 is returned, as for a
     * request that could not be sent.
     */
    private HashMap fetchResult() {
        HashMap map = null;
        try {
            map = ServerRequests.buildRegisterRequest(context, phone, password, validateCode);
        } catch (Exception e) {
            e.printStackTrace();
            map = HttpUtil.buildResult(700, "", "");
        }
        return map;
    }

}
