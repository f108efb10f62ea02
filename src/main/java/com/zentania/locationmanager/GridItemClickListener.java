package com.zentania.locationmanager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Toggles a grid item. Progress 0 animates up to 100 over 1000 ms and calls selectItem; any other
 * progress resets to 0 and calls deselectItem.
 */
final class GridItemClickListener implements View.OnClickListener {

	private DiscoveryGridAdapter adapter;
	private GridViewHolder holder;
	private int position;
	private ValueAnimator valueAnimator;

	GridItemClickListener(DiscoveryGridAdapter adapter, GridViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (holder.progressButton.getProgress() == 0) {
			valueAnimator = ValueAnimator.ofInt(1, 100);
			valueAnimator.setDuration(1000);
			valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			valueAnimator.addUpdateListener(new CircularProgressUpdateListener(adapter, holder.progressButton));
			valueAnimator.start();
			adapter.activity.selectItem(position);
		} else {
			// A fill still running would otherwise set the progress again after the reset.
			if (valueAnimator != null)
				valueAnimator.cancel();
			holder.progressButton.setProgress(0);
			adapter.activity.deselectItem(position);
		}
	}

}
