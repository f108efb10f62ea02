/*
 * Looks up the tapped entry in activity.folderList and uses its address as the folder name. It
 * then passes that folder's picture paths from activity.folderMap to ShowImageActivity.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.locationmanager.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the tapped album's pictures. ShowImageActivity answers with result 122.
 */
final class PhotoFlashItemClickListener implements AdapterView.OnItemClickListener {
	private PhotoFlashActivity activity;

	PhotoFlashItemClickListener(PhotoFlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// folderList and folderMap must agree: each DeviceInfo address is used as a key into
		// folderMap.
		String folderName = ((DeviceInfo) activity.folderList.get(position)).getAddress();
		Intent intent = new Intent(activity, ShowImageActivity.class);
		// The paths are copied into a new ArrayList, which putStringArrayListExtra requires;
		// folderMap must hold a list for this name, since new ArrayList of null throws
		// NullPointerException.
		intent.putStringArrayListExtra("data", new ArrayList<String>((List<String>) activity.folderMap.get(folderName)));
		activity.startActivityForResult(intent, 122);
	}
}
