/*
 * Ticks the forgot-password countdown once per second. It decrements the activity's counter and
 * shows the new value on the code button. At zero it restores the button text and click listener
 * instead of reposting itself.
 */
package com.zentania.locationmanager;

final class CountdownRunnable implements Runnable {

	private ForgetPasswordActivity activity;

	CountdownRunnable (ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	public final void run () {
		activity.countdownSeconds--;
		activity.getCodeButton.setText(activity.countdownSeconds + activity.resources.getString(R.string.second));
		if (activity.countdownSeconds == 0) {
			activity.getCodeButton.setText(activity.resources.getString(R.string.get_validate_code));
			activity.getCodeButton.setOnClickListener(activity.clickListener);
		} else {
			activity.handler.postDelayed(activity.countdownTask, 1000);
		}
	}
}
