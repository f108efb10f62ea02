/*
 * Handles the register screen's two buttons. Get-code resets the countdown to 120, reads the
 * trimmed phone and starts SendCodeTask. Confirm clears focus from all three edits so that any
 * focus-loss listener on them runs before inputValid is read. It then copies the trimmed inputs
 * into the fragment and starts PhoneRegisterTask only if all three are non-empty, inputValid is
 * true and the agreement box is checked.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;

import com.zentania.locationmanager.R;

final class PhoneRegisterClickListener implements View.OnClickListener {

    private PhoneRegisterFragment fragment;

    PhoneRegisterClickListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_fragment_get_validate_code: {
                // The count is reset to 120 before the request; the countdown starts once the code
                // is sent.
                fragment.countdown = 120;
                fragment.phone = fragment.phoneEdit.getText().toString().trim();
                new SendCodeTask(fragment, fragment.getActivity(), fragment.phone, 0).execute();
            }
            break;
            case R.id.register_number_sure_button: {
                fragment.phoneEdit.clearFocus();
                fragment.passwordEdit.clearFocus();
                fragment.validateCodeEdit.clearFocus();
                fragment.phone = fragment.phoneEdit.getText().toString().trim();
                fragment.password = fragment.passwordEdit.getText().toString().trim();
                fragment.validateCode = fragment.validateCodeEdit.getText().toString().trim();

                // Empty fields or a false inputValid end the click without a message; only an
                // unchecked agreement box gives a toast.
                if(!"".equals(fragment.phone) && !"".equals(fragment.password) && !"".equals(fragment.validateCode)) {
                    if(fragment.inputValid) {
                        if(fragment.agreementCheck.isChecked()) {
                            new PhoneRegisterTask(fragment, fragment.getActivity(), fragment.phone, fragment.password, fragment.validateCode)
                                    .execute();
                        } else {
                            android.support.v4.app.AppUtils.showInfoToast(fragment.getActivity().getResources().getString(R.string.user_should_agree));
                        }
                    }
                }
            }
            break;
        }
    }

}
