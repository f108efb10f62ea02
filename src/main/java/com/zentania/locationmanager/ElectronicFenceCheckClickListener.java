package com.zentania.locationmanager;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceCheckClickListener implements View.OnClickListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckClickListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.electronic_fence_detail_back_btn:
			activity.finish();
			break;
		case R.id.electronic_fence_map_location_myself_btn:
			// lastLocation is only set by the location listener when a fix arrives; until then
			// the button does nothing.
			if (activity.lastLocation == null) {
				break;
			}
			MapStatusUpdate myself = MapStatusUpdateFactory.newLatLng(activity.lastLocation);
			activity.baiduMap.animateMapStatus(myself);
			break;
		// deviceLocated decides between the cached markerPoint and a fresh fetch from the server.
		case R.id.electronic_fence_map_location_device_btn:
			// 1.使用缓存的点
			if (activity.deviceLocated) {
				MapStatusUpdate location = MapStatusUpdateFactory.newLatLng(activity.markerPoint);
				activity.baiduMap.animateMapStatus(location);
			} else {
				// 2.从服务器获取最新的
				DeviceLastLocationTask task = new DeviceLastLocationTask(activity, activity.context,
						activity.trackerId);
				task.execute();
			}
			break;
		case R.id.electronic_fence_sure_btn:
			// Clearing focus first runs the focus listener's empty-name check; a blank name
			// starts no save.
			boolean isFocused = activity.fenceNameEdit.hasFocus();
			if (isFocused) {
				activity.fenceNameEdit.clearFocus();
			}
			if ("".equals(activity.fenceNameEdit.getText().toString().trim())) {
				break;
			}
			// The centre is sent after conversion with convertBdToGps, not as the raw map
			// coordinate.
			LatLng point = ElectronicFenceAddActivity.convertBdToGps(activity.fenceCenter);
			ElectronicFenceSaveTask saveTask = new ElectronicFenceSaveTask(activity, activity,
					activity.trackerId, activity.snText, point.latitude, point.longitude, activity.radius,
					activity.fenceNameEdit.getText().toString(),
					2,
					activity.addressEdit.getText().toString());
			saveTask.execute();
			break;

		default:
			break;
		}
	}

}
