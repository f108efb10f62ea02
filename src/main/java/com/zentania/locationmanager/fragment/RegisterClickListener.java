/*
 * Handles both RegisterFragment buttons by view id. One asks the server for a check code for the
 * typed user name. The other checks the fields and starts registration only if the agreement box
 * is ticked. Values pass through fields of the fragment, which the tasks and the countdown read.
 */
package com.zentania.locationmanager.fragment;

import android.support.v4.app.AppUtils;
import android.view.View;

import com.zentania.locationmanager.R;

/**
 * Click listener for the {@code RegisterFragment}
 *
 */
final class RegisterClickListener implements View.OnClickListener
{
	/**
	 * Parent fragemnt of the listener
	 */
	private RegisterFragment fragment;
	
	RegisterClickListener(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) 
	{
		switch(view.getId())
		{
		case R.id.register_fragment_get_validate_code:
			fragment.username = fragment.usernameEdit.getText().toString().trim();
			// Resets the countdown to 120 before the request, so RegisterCountdownRunnable counts
			// down from there once the code is sent.
			fragment.countdown = 120;
			new GetCheckCodeTask(fragment, fragment.getActivity(), fragment.username, 0).execute();
			break;
		case R.id.register_number_sure_button:
			// Clearing focus fires the focus listener for the field still being edited, so its
			// check updates inputValid before the test below reads it.
			fragment.usernameEdit.clearFocus();
			fragment.passwordEdit.clearFocus();
			fragment.validateCodeEdit.clearFocus();
			fragment.username = fragment.usernameEdit.getText().toString().trim();
			fragment.password = fragment.passwordEdit.getText().toString().trim();
			fragment.validateCode = fragment.validateCodeEdit.getText().toString().trim();
			if (!"".equals(fragment.username) && !"".equals(fragment.password) 
					&& !"".equals(fragment.validateCode) && fragment.inputValid)
			{
				if (fragment.agreementCheck.isChecked())
				{
					new RegisterTask(fragment, fragment.getActivity(), fragment.username, fragment.password, fragment.validateCode).execute();
				}
				else
				{
					// When the agreement box is unchecked, the user_should_agree text is passed to
					// AppUtils.showInfoToast and no request is made.
					AppUtils.showInfoToast(fragment.getActivity().getResources().getString(R.string.user_should_agree));
				}
			}
			
			break;
		default:
			break;
		}
	}
}
