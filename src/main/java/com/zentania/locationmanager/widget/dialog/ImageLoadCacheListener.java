/*
 * Records each image URL whose load finished with a bitmap, keeping one entry per URL.
 */
package com.zentania.locationmanager.widget.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图像加载完成监听事件
 */
final class ImageLoadCacheListener extends SimpleImageLoadingListener {

	/**
	 * Static, so every listener instance shares one record. The synchronized wrapper serializes
	 * each individual call on the list.
	 */
	private static List loadedUris =  Collections.synchronizedList(new LinkedList());
	
	@Override
	public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
		if((bitmap != null) && (!loadedUris.contains(url))) {
			loadedUris.add(url);
		}
	}
}
