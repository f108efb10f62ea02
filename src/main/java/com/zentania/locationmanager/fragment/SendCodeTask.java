/*
 * Requests a registration verification code for a phone number off the UI thread. onPreExecute
 * shows a loading dialog kept in the fragment's progressDialog field, and doInBackground calls
 * fetchResult. onPostExecute dismisses the dialog and branches on the result map's "code". On 200
 * it hands message 1 and countdownHandler to AppUtils.sendMessage and shows a confirmation dialog.
 * On 600 it shows a no-connection toast, and on every other code, including 700, a send-failed
 * toast.
 */
package com.zentania.locationmanager.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;
import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

import java.util.HashMap;

/**
 * 异步任务，用来获取注册验证码
 */
final class SendCodeTask extends AsyncTask {

    private PhoneRegisterFragment fragment;
    private Context context;
    private String phone;
    private int type;

    public SendCodeTask(PhoneRegisterFragment fragment, Context context,
                        String phone, int type) {
        this.fragment = fragment;
        this.context = context;
        this.phone = phone;
        this.type = 0;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog = new LoadingDialogBuilder(context, "发送验证码……").create();
        fragment.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object o) {
        HashMap map = (HashMap) o;
        super.onPostExecute(map);
        fragment.progressDialog.dismiss();
        // The map must hold an Integer under "code"; unboxing fails on null.
        int code = (int) map.get("code");
        switch (code) {
            case 200: {
                // message 1 starts the resend countdown
                android.support.v4.app.AppUtils.sendMessage(fragment.countdownHandler, 1, null);
                // The dialog is built on the fragment's activity, while the toasts use the
                // constructor's context.
                new MessageDialogBuilder(fragment.getActivity())
                        .setMessage(fragment.resources.getString(R.string.task_get_check_code_success))
                        .setPositiveButton(fragment.resources.getString(R.string.sure), new DismissClickListener(this))
                        .create().show();
            }
            break;
            case 600: {
                Toast.makeText(context, fragment.resources.getString(R.string.task_no_connection),
                        Toast.LENGTH_SHORT).show();
            }
            break;
            default: {
                Toast.makeText(context, fragment.resources
                        .getString(R.string.task_send_register_code_fail), Toast.LENGTH_LONG).show();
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
            map = ServerRequests.buildSendCheckCodeRequest(context, phone, type);
        } catch (Exception e) {
            e.printStackTrace();
            map = HttpUtil.buildResult(700, "", "");
        }
        return map;
    }

}
