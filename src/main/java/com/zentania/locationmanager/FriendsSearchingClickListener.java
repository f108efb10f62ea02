/*
 * Dispatches clicks on the friend-search screen by view id. Back closes the activity, search
 * reveals the result area and the add button, and add opens the friend authentication screen with
 * a bare intent. Clicks from any other view id do nothing.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

final class FriendsSearchingClickListener implements View.OnClickListener {
    private FriendsSearchingActivity activity;

    FriendsSearchingClickListener(FriendsSearchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_friends_back_btn:
                activity.finish();
                break;
            case R.id.search_friends_username_search_btn:
                // No request is sent here; the two views only become visible.
                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.addButton.setVisibility(View.VISIBLE);
                break;
            case R.id.search_friends_add_btn:
                Intent intent = new Intent(activity,FriendsAuthenticationActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
