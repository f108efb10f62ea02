/*
 * Starts the check code countdown when it receives a message whose what is 1; any other message is
 * ignored.
 */
package com.zentania.locationmanager.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler to countdown
 *
 */
final class RegisterCountdownHandler extends Handler
{

	/**
	 * Parent fragment
	 */
	private RegisterFragment fragment;
	
	RegisterCountdownHandler(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		case 1:
			// Removing the listener blocks further taps until the countdown restores it; the first
			// tick runs one second later.
			fragment.getCodeButton.setOnClickListener(null);
			fragment.countdownHandler.postDelayed(fragment.countdownRunnable, 1000);
			break;
		default:
			break;
		}
	}
}
