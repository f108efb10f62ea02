/*
 * Ticks the check code countdown once per second on the fragment's button, then restores the
 * button's text and click listener at zero.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.R;

/**
 * Runnable for countdown handler.
 *
 */
final class RegisterCountdownRunnable implements Runnable
{

	/**
	 * Parent fragment of the runnable.
	 */
	private RegisterFragment fragment;
	
	RegisterCountdownRunnable(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void run() 
	{
		// Decrements before showing, so a start of 120 first shows 119, and the run that reaches 0
		// shows the normal button text.
		fragment.countdown = fragment.countdown - 1;
		fragment.getCodeButton.setText(fragment.countdown + fragment.resources.getString(R.string.second));
		if (fragment.countdown == 0)
		{
			fragment.getCodeButton.setText(fragment.resources.getString(R.string.get_validate_code));
			fragment.getCodeButton.setOnClickListener(fragment.clickListener);
		}
		else
		{
			fragment.countdownHandler.postDelayed(fragment.countdownRunnable, 1000);
		}
	}
}
