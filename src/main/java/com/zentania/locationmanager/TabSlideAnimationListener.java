/*
 * Slides the underline beneath the day, week and month statistics tabs and recolours their labels
 * when the pager selects a page. activity.selectedTab holds the previous index. It decides both
 * where the slide starts and which label turns dark gray, and it is replaced by the new position
 * before the animation runs.
 */
package com.zentania.locationmanager;

import android.view.animation.TranslateAnimation;

public final class TabSlideAnimationListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private HomeActivity activity;

    public TabSlideAnimationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        TranslateAnimation animation = null;
        switch (position) {
            case 0:
                // The tab offsets are 0, thirdOfScreenWidth and twoThirdsOfScreenWidth, and each
                // slide runs from the previous tab's offset to the new one. For example, on a
                // 1080-pixel screen, going from month (2) to day (0) slides from 720 to 0.
                if (activity.selectedTab == 1) {
                    animation = new
                            TranslateAnimation(activity.thirdOfScreenWidth, 0,
                            0, 0);
                    activity.weekStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                } else if (activity.selectedTab == 2) {
                    animation = new
                            TranslateAnimation(activity.twoThirdsOfScreenWidth,
                            0, 0, 0);
                    activity.monthStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                }
                // The new tab's label is set black in every case, after the previous one is
                // dimmed.
                activity.dayStatisticsView.setTextColor
                        (activity.resources
                                .getColor(R.color.black));
                break;
            case 1:
                if (activity.selectedTab == 0) {
                    animation = new
                            TranslateAnimation(0, activity
                            .thirdOfScreenWidth, 0, 0);
                    activity.dayStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                } else if (activity.selectedTab == 2) {
                    animation = new
                            TranslateAnimation(activity
                            .twoThirdsOfScreenWidth,
                            activity.thirdOfScreenWidth, 0, 0);
                    activity.monthStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                }
                activity.weekStatisticsView.setTextColor
                        (activity.resources
                                .getColor(R.color.black));
                break;
            case 2:
                if (activity.selectedTab == 0) {
                    animation = new
                            TranslateAnimation(0, activity
                            .twoThirdsOfScreenWidth, 0, 0);
                    activity.dayStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                } else if (activity.selectedTab == 1) {
                    animation = new
                            TranslateAnimation(activity.thirdOfScreenWidth,
                            activity.twoThirdsOfScreenWidth, 0,
                            0);
                    activity.weekStatisticsView.setTextColor(activity.resources
                            .getColor(R.color.dark_gray));
                }
                activity.monthStatisticsView.setTextColor
                        (activity.resources
                                .getColor(R.color.black));
                break;
            default:
                break;
        }
        // selectedTab is updated before the animation starts, but the animation values were
        // already chosen from the old value above.
        activity.selectedTab = position;
        // TranslateAnimation moves only the drawing, not the view's layout position. fillAfter
        // keeps the line at its end offset, and every animation's start value is measured from the
        // same unmoved origin.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.bottomLineView.startAnimation(animation);
    }

    /**
     * Only onPageSelected acts, so the line jumps on each selection and does not follow the finger
     * during a scroll.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
