/*
 * Handles the message screen's buttons. Back finishes SearchMessageActivity, and release starts
 * SearchReleaseMessageActivity on top of it, so leaving the release screen returns here. Clicks
 * from other view ids are ignored.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

/**
 * 信息拾取界面的监听事件
 */
final class SearchMessageClickListener implements View.OnClickListener {

    private SearchMessageActivity activity;

    SearchMessageClickListener(SearchMessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v){
        switch (v.getId()) {
            //  退出
            case R.id.search_message_back_btn:
                this.activity.finish();
                break;
            //  进入发布信息
            case R.id.search_message_release_btn:
                Intent intent = new Intent(this.activity.context, SearchReleaseMessageActivity.class);
                this.activity.startActivity(intent);
                break;
        }
    }
}
