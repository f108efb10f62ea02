/*
 * Handles the negative button of the Bluetooth prompt built in SearchHomeClickListener by closing
 * the dialog and doing nothing else.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;

/**
 * 蓝牙提示弹框取消点击
 */
final class BluetoothCancelListener implements DialogInterface.OnClickListener {

    BluetoothCancelListener(SearchHomeClickListener bluetoothClickListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
