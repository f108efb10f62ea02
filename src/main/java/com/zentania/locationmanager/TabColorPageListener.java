/*
 * Keeps three message-tab labels coloured to match the selected page: index 0 is the system label,
 * 1 the friends label and 2 the activity label. activity.messageTab holds the last selected index.
 * Each call reads it to find the label to dim and overwrites it at the end, so it is state shared
 * between calls and with the activity.
 */
package com.zentania.locationmanager;

public final class TabColorPageListener implements android.support
        .v4.view.ViewPager.OnPageChangeListener {

    private HomeActivity activity;

    public TabColorPageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Only the previous label is dimmed, so one label stays black. For example, with
        // messageTab 2 and position 0, the activity label turns gray and the system label black. Choosing
        // the same tab again dims nothing. Values outside 0..2 change no color but are still
        // stored.
        switch (position) {
            case 0:
                if (activity.messageTab == 1) {
                    activity.friendsMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                } else if (activity.messageTab == 2) {
                    activity.activityMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                }
                // The newly selected label is set black whatever the previous tab was, so a
                // repeated selection leaves it black.
                activity.systemMessageText.setTextColor(activity
                        .resources.getColor(R.color.black));
                break;
            case 1:
                if (activity.messageTab == 0) {
                    activity.systemMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                } else if (activity.messageTab == 2) {
                    activity.activityMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                }
                activity.friendsMessageText.setTextColor(activity
                        .resources.getColor(R.color.black));
                break;
            case 2:
                if (activity.messageTab == 0) {
                    activity.systemMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                } else if (activity.messageTab == 1) {
                    activity.friendsMessageText.setTextColor
                            (activity.resources
                                    .getColor(R.color.dark_gray));
                }
                activity.activityMessageText.setTextColor(activity
                        .resources.getColor(R.color.black));
                break;
            default:
                break;
        }
        // Saving the position last lets the next call find the label to dim. The colours stay
        // consistent only if messageTab starts equal to the tab whose label is black.
        activity.messageTab = position;
    }

    /**
     * Scroll progress and scroll-state changes are not used; only onPageSelected changes colours.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
