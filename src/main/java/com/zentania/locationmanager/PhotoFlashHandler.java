/*
 * Runs on its looper's thread when MediaLoader reports message 1. It closes the progress dialog,
 * turns folderMap into folderList and sets a new GroupGridAdapter on the grid.
 */
package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

import com.zentania.locationmanager.adapter.GroupGridAdapter;

/**
 * 处理图片扫描完成的消息
 */
final class PhotoFlashHandler extends Handler {

    private PhotoFlashActivity activity;

    PhotoFlashHandler(final PhotoFlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg){
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                // 如果完成
                activity.progressDialog.dismiss();
                //  给gridView的adapter传值
                this.activity.folderList = PhotoFlashActivity.buildGroupList(this.activity, this.activity.folderMap);
                this.activity.adapter = new GroupGridAdapter(this.activity, this.activity.folderList, this.activity.gridView);
                this.activity.gridView.setAdapter(this.activity.adapter);
                break;
        }
    }
}
