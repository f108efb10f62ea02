/*
 * Inflates the date picker layout into a new DatePickerDialog and wires its submit button to
 * DatePickerSubmitListener. The picker is kept in a package-visible field so the listener can read
 * the chosen year, month and day when clicked, so create must run before any click.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.widget.picker.DatePicker;

public final class DatePickerDialogBuilder {

    /**
     * Set by create and read by DatePickerSubmitListener; each create call replaces it, so every
     * listener made by this builder reads the most recently inflated picker.
     */
    DatePicker datePicker;
    Context context;

    public DatePickerDialogBuilder(Context context) {
        this.context = context;
    }

    public final DatePickerDialog create() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final DatePickerDialog dialog = new DatePickerDialog(context, R.style.CustomEditDialog);

        // inflate the layout
        View layout = inflater.inflate(R.layout.dialog_date_picker, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // set the confirm button
        datePicker = ((DatePicker) layout.findViewById(R.id.set_cloud_shoes_user_date_picker));
        ((Button) layout.findViewById(R.id.date_picker_dialog_negativeButton)).setOnClickListener(new DatePickerSubmitListener(this, dialog));
        dialog.setContentView(layout);
        return dialog;
    }

}
