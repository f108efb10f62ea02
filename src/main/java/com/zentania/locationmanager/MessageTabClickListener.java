/*
 * Each instance is bound to one page index and, when its tab is clicked, switches
 * activity.viewPager to that page.
 */
package com.zentania.locationmanager;

import android.view.View;

public final class MessageTabClickListener implements View.OnClickListener{

    private MessageActivity activity;
    private int index = 0;

    public MessageTabClickListener(MessageActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
