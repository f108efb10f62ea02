/*
 * Forwards a click on the message dialog's positive button to the builder's positive callback with
 * the dialog, reading the field at click time; it does not dismiss the dialog.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class MessagePositiveListener implements View.OnClickListener {
    private MessageDialogBuilder builder;
    private MessageDialog dialog;
    
    MessagePositiveListener(MessageDialogBuilder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
