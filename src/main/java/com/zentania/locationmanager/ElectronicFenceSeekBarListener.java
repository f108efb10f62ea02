package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

final class ElectronicFenceSeekBarListener implements SeekBarListener {

	private ElectronicFenceAddActivity activity;

	ElectronicFenceSeekBarListener(ElectronicFenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(int progress) {
		// Every slider change sets the radius and redraws the fence around the current center,
		// once there is one.
		activity.radius = progress;
		if (activity.fenceCenter != null)
			activity.redrawFence(activity.fenceCenter);
	}

}
