/*
 * Keeps three tab labels of MessageActivity in step with the ViewPager page. On each page
 * selection the selected tab gets a white background with light-blue text, and the other two get
 * light-blue backgrounds with white text. Scroll callbacks are ignored.
 */
package com.zentania.locationmanager;

import android.support.v4.view.ViewPager;

public final class MessagePageChangeListener implements ViewPager.OnPageChangeListener{

    private MessageActivity activity;

    public MessagePageChangeListener(MessageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions outside 0 to 2 change nothing, so a new page needs its own case here.
        switch (position){
            case 0:
                // Every case sets all three tabs, so the colors never depend on which tab was
                // highlighted before.
                activity.firstTab.setBackgroundResource(R.color.white);
                activity.secondTab.setBackgroundResource(R.color.light_blue);
                activity.thirdTab.setBackgroundResource(R.color.light_blue);
                // setTextColor takes a resolved color int, so the resource goes through
                // getResources().getColor. setBackgroundResource takes the resource id directly.
                activity.firstTab.setTextColor(activity.getResources().getColor(R.color.light_blue));
                activity.secondTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.thirdTab.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            case 1:
                activity.firstTab.setBackgroundResource(R.color.light_blue);
                activity.secondTab.setBackgroundResource(R.color.white);
                activity.thirdTab.setBackgroundResource(R.color.light_blue);
                activity.firstTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.secondTab.setTextColor(activity.getResources().getColor(R.color.light_blue));
                activity.thirdTab.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            case 2:
                activity.firstTab.setBackgroundResource(R.color.light_blue);
                activity.secondTab.setBackgroundResource(R.color.light_blue);
                activity.thirdTab.setBackgroundResource(R.color.white);
                activity.firstTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.secondTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.thirdTab.setTextColor(activity.getResources().getColor(R.color.light_blue));
                break;
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
