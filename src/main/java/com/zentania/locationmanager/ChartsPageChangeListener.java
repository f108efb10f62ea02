/*
 * Keeps the charts screen's tab strip in step with a three-page pager. When a page is selected,
 * the underline view slides from the old tab's x position to the new one. The old tab's label
 * turns dark gray, the new one's turns black, and currentTab records the page so the next
 * selection knows where to start.
 */
package com.zentania.locationmanager;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class ChartsPageChangeListener implements ViewPager.OnPageChangeListener {
    private SportsPedometerChartsActivity activity;

    public ChartsPageChangeListener(SportsPedometerChartsActivity activity) {
        this.activity = activity;
    }

    /**
     * The x positions used are 0 for page 0, tabWidth for page 1 and tabOffset for page 2. For
     * example, moving from page 1 to page 2 animates the line from tabWidth to tabOffset and greys
     * the month button.
     */
    public final void onPageSelected(int page) {
        Animation animation = null;
        switch (page) {
            case 0:
                if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(this.activity.tabWidth, 0.0F, 0.0F, 0.0F);
                    this.activity.monthStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(this.activity.tabOffset, 0.0F, 0.0F, 0.0F);
                    this.activity.yearStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }

                this.activity.dayStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.black));
                break;
            case 1:
                if (this.activity.currentTab == 0) {
                    animation = new TranslateAnimation(0.0F, this.activity.tabWidth, 0.0F, 0.0F);
                    this.activity.dayStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                } else if (this.activity.currentTab == 2) {
                    animation = new TranslateAnimation(this.activity.tabOffset, this.activity.tabWidth, 0.0F, 0.0F);
                    this.activity.yearStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }

                this.activity.monthStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.black));
                break;
            case 2:
                if (this.activity.currentTab == 0) {
                    animation = new TranslateAnimation(0.0F, this.activity.tabOffset, 0.0F, 0.0F);
                    this.activity.dayStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                } else if (this.activity.currentTab == 1) {
                    animation = new TranslateAnimation(this.activity.tabWidth, this.activity.tabOffset, 0.0F, 0.0F);
                    this.activity.monthStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.dark_gray));
                }

                this.activity.yearStatisticsButton.setTextColor(this.activity.resources.getColor(R.color.black));
                break;
            default:
                break;
        }

        // This is updated only after the switch, because the cases read the previous tab to choose
        // the animation's start point.
        this.activity.currentTab = page;
        // Fill-after keeps the underline at its end position once the 300 ms slide finishes.
        // Without it, the view would jump back to where it started.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        this.activity.bottomLine.startAnimation(animation);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
