/*
 * Ticks the get-code button countdown once a second. Each run lowers the fragment's countdown,
 * shows it with the seconds suffix, and reposts itself through countdownHandler. At zero it stops
 * and gives back the button's label and click listener.
 */
package com.zentania.locationmanager.fragment;

import com.zentania.locationmanager.R;

final class CountdownRunnable implements Runnable {

    private PhoneRegisterFragment fragment;

    CountdownRunnable(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.countdown--;
        fragment.getCodeButton.setText(fragment.countdown + fragment
                .resources.getString(R.string.second));
        if(fragment.countdown == 0) {
            fragment.getCodeButton.setText(fragment.resources.getString(R.string.get_validate_code));
            fragment.getCodeButton.setOnClickListener(fragment.clickListener);
        } else {
            fragment.countdownHandler.postDelayed(fragment.countdownRunnable, 1000);
        }
    }

}
