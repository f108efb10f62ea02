/*
 * Copies each animated integer from a ValueAnimator into a CircularProgressButton's progress, so
 * the button fills in step with the animation.
 */
package com.zentania.locationmanager;

import android.animation.ValueAnimator;

import com.zentania.locationmanager.widget.circularprogressbutton.CircularProgressButton;

final class CircularProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private CircularProgressButton button;

	CircularProgressUpdateListener(DiscoveryGridAdapter adapter, CircularProgressButton button) {
		this.button = button;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The cast only works for an int-valued animator, such as one built with
		// ValueAnimator.ofInt.
		Integer value = (Integer) animation.getAnimatedValue();
		button.setProgress(value);
	}

}
