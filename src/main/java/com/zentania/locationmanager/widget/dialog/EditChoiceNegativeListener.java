/*
 * Handles the edit dialog's negative button by capturing the typed text into the builder and then
 * calling the builder's negative callback with the dialog.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

final class EditChoiceNegativeListener implements View.OnClickListener {
    private EditChoiceDialogBuilder builder;
    private EditText input;
    private EditChoiceDialog dialog;
    
    EditChoiceNegativeListener(EditChoiceDialogBuilder builder, EditText input, EditChoiceDialog dialog) {
        this.builder = builder;
        this.input = input;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // Copied before the callback runs so that getInputText already returns this text inside
        // it.
        this.builder.inputText = input.getText().toString();
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
