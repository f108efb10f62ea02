/*
 * Handles the negative button of the call prompt shown by SearchCheckMessageClickListener; it only
 * closes the dialog, so no call is placed.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

/**
 * 联系用户弹框取消回调
 */
final class CallCancelListener implements DialogInterface.OnClickListener {

    CallCancelListener(SearchCheckMessageClickListener clickListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
