/*
 * Sends a password reset with the phone number, new password and check code to the server in the
 * background, showing a loading dialog from onPreExecute until onPostExecute. Code 200 shows a
 * success toast and closes ReSetPasswordActivity, and 600 shows the no-connection toast. Every
 * other code, including 700 from a failed request, shows the wrong-check-code toast for longer.
 */
package com.zentania.locationmanager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * 重设密码异步操作
 */
final class ResetPasswordTask extends AsyncTask {

    private Context context;
    private Dialog progressDialog;
    private String phoneNumber;
    private String password;
    private String checkCode;
    private ReSetPasswordActivity activity;

    public ResetPasswordTask(ReSetPasswordActivity activity,Context context, String phoneNumber, String password,String checkCode) {
        this.activity=activity;
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.checkCode = checkCode;
    }

    private HashMap requestData() {
        HashMap result = null;
        try {
            result = ServerRequests.buildResetPasswordRequest(context, phoneNumber, password, checkCode, true);
        } catch(Exception e){
            e.printStackTrace();
            // The exception is turned into a code-700 map rather than null, so it still reaches
            // onPostExecute as a result with a code.
            result = HttpUtil.buildResult(700, "", "");
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] args){
        return requestData();
    }

    @Override
    protected final void onPostExecute(Object result){
        HashMap resultData = (HashMap) result;
        super.onPostExecute(resultData);
        // The dialog is closed before the branch, so it goes away on success and failure alike.
        this.progressDialog.dismiss();
        switch ((Integer) resultData.get("code")) {
            case 200:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_reset_password_success), Toast.LENGTH_SHORT).show();
                // The screen finishes only on 200, so after a failure the form stays open for
                // another try.
                this.activity.finish();
                break;
            case 600:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, this.activity.resources.getString(R.string.task_get_check_code_is_wrong), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        progressDialog = new LoadingDialogBuilder(context, "发送验证码……").create();
        progressDialog.show();
    }
}
