/*
 * Forwards a click on the message dialog's negative button to the builder's negative callback with
 * the dialog, reading the field at click time; it does not dismiss the dialog.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class MessageNegativeListener implements View.OnClickListener {
    private MessageDialogBuilder builder;
    private MessageDialog dialog;
    
    MessageNegativeListener(MessageDialogBuilder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
