/*
 * Keeps the phone and email tab labels of RegisterActivity in step with the ViewPager. The
 * selected page's label turns light blue and the other turns dark gray, and currentTab records the
 * page.
 */
package com.zentania.locationmanager;

/**
 * 注册界面滑动监听器
 * 滑动界面，tab字体颜色发生变化，切换当前选中的tab
 */
public final class RegisterPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private RegisterActivity activity;

    public RegisterPageChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The other label is reset only when moving off it; selecting page 0 while
                // currentTab is already 0 just repaints phoneTab.
                if (activity.currentTab == 1) {
                    this.activity.emailTab.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }
                this.activity.phoneTab.setTextColor(this.activity.resources.getColor(R.color.light_blue));
                break;
            case 1:
                if (activity.currentTab == 0) {
                    this.activity.phoneTab.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }
                this.activity.emailTab.setTextColor(this.activity.resources.getColor(R.color.light_blue));
                break;
        }
        // currentTab still held the previous page until this line. Positions other than 0 and 1
        // change no colors but are still stored.
        this.activity.currentTab = position;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
