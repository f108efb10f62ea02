/*
 * Cancel listener of the locate frequency dialog; it only dismisses the dialog and keeps no state.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

final class ShoeDetailFrequencyCancelListener implements DialogInterface.OnClickListener {
	ShoeDetailFrequencyCancelListener(
			ShoeDetailClickListener clickListener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
