/*
 * Closes the code-sent confirmation dialog; the SendCodeTask passed in is not kept.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class SendCodeSuccessListener implements DialogInterface.OnClickListener {

	SendCodeSuccessListener (SendCodeTask task) {

	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
