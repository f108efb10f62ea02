/*
 * Closes RegisterActivity when the back button is clicked, returning to the screen below it;
 * clicks from any other view id are ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

/**
 * 注册界面点击监听器
 * 点击返回按钮，退出当前页面
 */
final class RegisterBackClickListener implements View.OnClickListener {

    private RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back_btn:
                this.activity.finish();
                break;
        }
    }
}
