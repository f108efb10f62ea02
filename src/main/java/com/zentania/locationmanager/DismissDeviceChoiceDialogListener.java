package com.zentania.locationmanager;

import android.content.DialogInterface;

/**
 * A dialog button listener that dismisses the clicked dialog for any button; its constructor keeps
 * nothing.
 */
final class DismissDeviceChoiceDialogListener implements DialogInterface.OnClickListener{
    DismissDeviceChoiceDialogListener(HistoricalRouteClickListener historicalRouteClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
