/*
 * Runs the guardian screen as a two-step toggle. Whether the first field is focusable in touch
 * mode tells if editing is unlocked. A save tap after that builds a map of the four numbers and
 * hands it to SaveGuardiansTask.
 */
package com.zentania.locationmanager;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

/**
 * Back closes the screen. The first tap on save unlocks the four read-only fields for editing,
 * the next one sends the four numbers to the tracker.
 */
final class ContactsClickListener implements View.OnClickListener {
	private ContactsActivity activity;

	ContactsClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.about_back_btn:
				activity.finish();
				break;
			case R.id.contacts_save:
				// Only the first field is checked, so the loop unlocks all four together to keep
				// that test valid. The break returns without saving.
				if (!activity.guardianEditOne.isFocusableInTouchMode()) {
					EditText[] edits = { activity.guardianEditOne, activity.guardianEditTwo,
							activity.guardianEditThree, activity.guardianEditFour };
					for (EditText edit : edits) {
						edit.setFocusable(true);
						edit.setFocusableInTouchMode(true);
					}
					activity.guardianEditOne.requestFocus();
					break;
				}
				// Keys guardian1 to guardian4 carry the trimmed texts. Empty fields are sent as
				// empty strings.
				HashMap guardians = new HashMap();
				guardians.put("guardian1", activity.guardianEditOne.getText().toString().trim());
				guardians.put("guardian2", activity.guardianEditTwo.getText().toString().trim());
				guardians.put("guardian3", activity.guardianEditThree.getText().toString().trim());
				guardians.put("guardian4", activity.guardianEditFour.getText().toString().trim());
				new SaveGuardiansTask(activity, guardians).execute();
				break;
		}
	}
}
