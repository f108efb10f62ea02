package com.zentania.locationmanager;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

final class ElectronicFenceClickListener implements View.OnClickListener {

	private ElectronicFenceAddActivity activity;

	ElectronicFenceClickListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.electronic_fence_detail_back_btn:
				activity.finish();
				break;
			case R.id.electronic_fence_sure_btn:
				// The focus listener is run directly: it validates the fence name and sets
				// nameValid before it is checked below.
				activity.fenceNameEdit.getOnFocusChangeListener().onFocusChange(activity.fenceNameEdit, false);
				activity.fenceNameEdit.clearFocus();
				// Nothing is saved before the device's location or a map touch sets the centre.
				if (activity.nameValid && activity.fenceCenter != null) {
					// The fence center is in map coordinates and is converted to GPS before
					// upload.
					LatLng gpsLatLng = ElectronicFenceAddActivity.convertBdToGps(activity.fenceCenter);
					ElectronicFenceAddTask task = new ElectronicFenceAddTask(activity, activity, activity.trackerId, activity.getSnText(),
							gpsLatLng.latitude, gpsLatLng.longitude, activity.radius, activity.fenceNameEdit.getText().toString(), 2,
							activity.addressEdit.getText().toString());
					task.execute(new Void[0]);
				}
				break;
			case R.id.electronic_fence_map_location_myself_btn:
				// 我的位置; nothing before the first fix
				if (activity.lastLocation == null) {
					break;
				}
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(activity.lastLocation);
				activity.baiduMap.animateMapStatus(mapStatusUpdate);
				break;
			case R.id.electronic_fence_map_location_device_btn:
				// 设备位置
				if (activity.deviceLocated) {
					mapStatusUpdate = MapStatusUpdateFactory.newLatLng(activity.markerPoint);
					activity.baiduMap.animateMapStatus(mapStatusUpdate);
				} else {
					DeviceLocationTask deviceLocationTask = new DeviceLocationTask(activity, activity.context, activity.trackerId);
					deviceLocationTask.execute(new Void[0]);
				}
				break;
		}

	}

}
