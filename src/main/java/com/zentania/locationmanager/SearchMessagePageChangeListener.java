/*
 * Keeps the new-message and my-message tab labels of SearchMessageActivity matched to the
 * ViewPager. The selected label turns black and the other turns dark gray, and currentTab stores
 * the page.
 */
package com.zentania.locationmanager;

import android.support.v4.view.ViewPager;

/**
 * 拾取信息界面滑动监听器
 * 滑动界面，切换当前选中tab的字体颜色
 */
public final class SearchMessagePageChangeListener implements ViewPager.OnPageChangeListener {

    private SearchMessageActivity activity;

    public SearchMessagePageChangeListener(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
            case 0:
                // currentTab still holds the previous page here because it is updated only at the
                // end; moving from page 1 to page 0 grays myMessageText.
                if (this.activity.currentTab == 1) {
                    this.activity.myMessageText.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }
                this.activity.newMessageText.setTextColor(this.activity.resources.getColor(R.color.black));
                break;
            case 1:
                if (this.activity.currentTab == 0) {
                    this.activity.newMessageText.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }
                this.activity.myMessageText.setTextColor(this.activity.resources.getColor(R.color.black));
                break;
        }
        // Any other position is stored without color changes.
        this.activity.currentTab = position;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
