/*
 * Checks the phone and password fields of PhoneRegisterFragment when either loses focus, marking a
 * bad one with an error text and warning icon. The result goes into the fragment's shared
 * inputValid flag, which PhoneRegisterClickListener reads before registering. Both fields write
 * the same flag, so it holds the verdict of whichever field lost focus last.
 */
package com.zentania.locationmanager.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zentania.locationmanager.R;

/**
 * Validating user input form if legal or not, if illegal,
 * show error hint.
 */
final class FocusChangeValidator implements View.OnFocusChangeListener {

    private PhoneRegisterFragment fragment;

    FocusChangeValidator(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Drawable drawable = fragment.resources.getDrawable(R.drawable.edit_warning);
        // TextView.setError needs the icon's bounds already set; this gives the drawable its
        // natural size.
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if(v.getId() == R.id.register_fragment_edit_username) {
            // Checks run only when focus leaves the field, not when it arrives.
            if(!hasFocus) {
                if(!android.support.v4.app.AppUtils.isPhoneNumber(fragment.phoneEdit.getText().toString())) {
                    fragment.phoneEdit.setError(fragment.resources
                            .getString(R.string.userInputPhoneTips), drawable);
                    fragment.inputValid = false;
                } else {
                    fragment.inputValid = true;
                }
            }
        } else if(v.getId() == R.id.register_number_password) {
            if(!hasFocus) {
                String pass = fragment.passwordEdit.getText().toString();
                // The password passes only if AppUtils.isAlphanumeric accepts it and its length is between 6 and 16
                // inclusive. For example, 5 or 17 characters show the tip.
                if(!android.support.v4.app.AppUtils.isAlphanumeric(pass) || pass.length() < 6 || pass.length() > 16) {
                    fragment.passwordEdit.setError(fragment.resources
                            .getString(R.string.passwordInputTips), drawable);
                    fragment.inputValid = false;
                } else
                    fragment.inputValid = true;
            }
        }
    }

}
