/*
 * Handles the positive button of the call prompt: it closes the dialog, then starts a phone call
 * to the number shown in the activity's userLinkText.
 */
package com.zentania.locationmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 联系用户弹框确定回调
 */
final class CallConfirmListener implements DialogInterface.OnClickListener {

    private SearchCheckMessageClickListener owner;

    CallConfirmListener(SearchCheckMessageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        // The number is read from the screen at click time, so the text 123 gives the URI tel:123,
        // and ACTION_CALL dials it directly.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.owner.activity.userLinkText.getText()));
        this.owner.activity.startActivity(intent);
    }
}
