/*
 * Forwards a click on the edit dialog's positive button to the builder's positive callback,
 * reading that field at click time; the typed text is not captured on this path.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class EditChoicePositiveListener implements View.OnClickListener {
    private EditChoiceDialogBuilder builder;
    private EditChoiceDialog dialog;
    
    EditChoicePositiveListener(EditChoiceDialogBuilder builder, EditChoiceDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
