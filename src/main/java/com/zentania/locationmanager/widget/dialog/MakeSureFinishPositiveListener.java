/*
 * Forwards a click on the confirmation dialog's positive button to the builder's positive
 * callback, passing the dialog; the field is read at click time, and the dialog stays open unless
 * the callback closes it.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class MakeSureFinishPositiveListener implements View.OnClickListener {
    private MakeSureFinishDialogBuilder builder;
    private EditChoiceDialog dialog;
    
    MakeSureFinishPositiveListener(MakeSureFinishDialogBuilder builder, EditChoiceDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
