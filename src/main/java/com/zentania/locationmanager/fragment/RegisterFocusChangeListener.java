package com.zentania.locationmanager.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.AppUtils;
import android.view.View;

import com.zentania.locationmanager.R;

/**
 * Checks the inputs when the edits lose focus.
 *
 */
final class RegisterFocusChangeListener implements View.OnFocusChangeListener
{

	/**
	 * Parent fragment
	 */
	private RegisterFragment fragment;
	
	RegisterFocusChangeListener(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		// setError with an icon needs the drawable's bounds set already, so they are set to its
		// intrinsic size.
		Drawable warningDrawable = fragment.resources.getDrawable(R.drawable.edit_warning);
		warningDrawable.setBounds(0, 0, warningDrawable.getIntrinsicWidth(), warningDrawable.getIntrinsicHeight());
		switch (view.getId())
		{
		case R.id.register_fragment_edit_username:
			// Checks run only when a field loses focus. A failing check shows the error and sets
			// inputValid to false. A passing check sets it to true.
			if (!hasFocus)
			{
				if (!AppUtils.isEmailAddress(fragment.usernameEdit.getText().toString()))
				{
					fragment.usernameEdit.setError(fragment.resources.getString(R.string.userInputEMailTips), warningDrawable);
					fragment.inputValid = false;
				}
				else
				{
					fragment.inputValid = true;
				}
			}
			break;
		case R.id.register_number_password:
			if (!hasFocus)
			{
				String password = fragment.passwordEdit.getText().toString();
				// The untrimmed password must pass AppUtils.isAlphanumeric and be 6 to 16 characters inclusive. For
				// example, 5 or 17 characters shows the error.
				if (!AppUtils.isAlphanumeric(password) || password.length() < 6 || password.length() > 16)
				{
					fragment.passwordEdit.setError(fragment.resources.getString(R.string.passwordInputTips), warningDrawable);
					fragment.inputValid = false;
				}
				else
				{
					fragment.inputValid = true;
				}
			}
			break;
		default:
			break;
		}
	}
}
