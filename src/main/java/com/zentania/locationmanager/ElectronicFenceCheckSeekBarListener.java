/*
 * Each slider change writes the new value to the activity's radius and redraws the fence around
 * the current centre at that radius.
 */
package com.zentania.locationmanager;

import com.zentania.locationmanager.widget.customseekbar.SeekBarListener;

final class ElectronicFenceCheckSeekBarListener implements SeekBarListener {
	private ElectronicFenceCheckActivity activity;

	ElectronicFenceCheckSeekBarListener(ElectronicFenceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(int value) {
		// 记录最新半径并刷新
		activity.radius = value;
		activity.redrawFence(activity.fenceCenter);
	}

}
