package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

/**
 * 处理消息
 */
final class SearchCheckMessageHandler extends Handler {

    private SearchCheckMessageActivity activity;

    SearchCheckMessageHandler(final SearchCheckMessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void handleMessage(Message msg){
        switch (msg.what) {
            case 1:
                // searchInfo is not set when FetchSearchMessageTask fails to parse, so it may be null
                // here; showInfo is then skipped.
                if (this.activity.searchInfo != null){
                    SearchCheckMessageActivity.showInfo(this.activity, this.activity.searchInfo);
                }
                break;
        }
    }
}
