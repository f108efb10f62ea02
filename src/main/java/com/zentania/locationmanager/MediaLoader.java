/*
 * Scans the device's external image store for JPEG and PNG files and groups their paths by the
 * name of each file's folder, writing into PhotoFlashActivity.folderMap. When done, it sends
 * message 1 to the activity's handler. As a Runnable, it runs the query on whatever thread runs
 * it, and PhotoFlashHandler reads the map afterwards.
 */
package com.zentania.locationmanager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描手机中的图片，按所在文件夹分组
 */
final class MediaLoader implements Runnable {

    private PhotoFlashActivity activity;

    MediaLoader(final PhotoFlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        //  直接查询手机当中的所有图片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();

        // Rows come back sorted by date modified, so each folder's list keeps that order.
        Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_MODIFIED);

        while (mCursor.moveToNext()) {
            //  获取图片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File parentFile = new File(path).getParentFile();
            String parentName = parentFile.getName();

            // Folders are keyed by name only, so two folders with the same name in different
            // places share one list.
            if (!activity.folderMap.containsKey(parentName)){
                List<String> tempList=new ArrayList<>();
                tempList.add(path);
                activity.folderMap.put(parentName, tempList);
            }else{
                //  文件夹已存在，加入当前图片
                List<String> tempList =(List<String>) activity.folderMap.get(parentName);
                tempList.add(path);
            }
        }
        mCursor.close();
        activity.handler.sendEmptyMessage(1);
    }
}
