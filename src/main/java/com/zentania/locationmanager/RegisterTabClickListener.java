/*
 * Moves RegisterActivity's ViewPager to the page index fixed at construction; a listener built
 * with index 1 shows page 1 whatever page is current.
 */
package com.zentania.locationmanager;

import android.view.View;

/**
 * 注册界面点击监听器
 * 点击切换按钮，将视图移动到相应的位置，以此达到切换的目的
 */
public final class RegisterTabClickListener implements View.OnClickListener {

    private RegisterActivity activity;
    private int tabIndex = 0;

    public RegisterTabClickListener(RegisterActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(tabIndex);
    }
}
