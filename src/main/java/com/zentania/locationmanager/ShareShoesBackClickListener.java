/*
 * Closes the share list screen when its back button is clicked; clicks from any other view id are
 * ignored.
 */
package com.zentania.locationmanager;

import android.view.View;

final class ShareShoesBackClickListener implements View.OnClickListener {
    private FriendsShareShoesListActivity activity;

    ShareShoesBackClickListener(FriendsShareShoesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_share_shoes_back_btn:
                activity.finish();
                break;
        }
    }
}
