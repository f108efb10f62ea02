/*
 * Closes the dialog whose button was clicked; the listener passed to the constructor is not kept.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	DialogDismissListener (BindCloudShoesClickListener bindCloudShoesClickListener) {

	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
