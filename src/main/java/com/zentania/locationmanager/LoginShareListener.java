/*
 * Handles the callbacks of a third-party authorization started from LoginActivity. The
 * single-argument a logs the start, b and the two-argument a that takes an a show toasts, and the
 * Bundle callback handles the reply. A reply with a uid calls LoginActivity.saveThirdPartyAccount
 * and then fetchPlatformInfo, in that order.
 */
package com.zentania.locationmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.b.b.e;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.c.a;

/**
 * 第三方登录监听器
 */
final class LoginShareListener implements e {

    private LoginActivity activity;

    LoginShareListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(n platform) {
        Log.v("LoginActivity", "授权开始");
    }

    /**
     * A missing or empty uid counts as a failed authorization. Otherwise the platform account is
     * saved and its user info is requested.
     */
    @Override
    public final void a(Bundle value, n plat) {
        if (TextUtils.isEmpty(value.getString("uid"))) {
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_LONG).show();
            return;
        }
        // uid is read from the bundle a second time here, and the check above makes sure it is
        // non-empty.
        LoginActivity.saveThirdPartyAccount(activity, value.getString("uid"), plat.toString());
        LoginActivity.fetchPlatformInfo(activity, plat);
    }

    @Override
    public final void a(a e, n plat) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(n plat) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
