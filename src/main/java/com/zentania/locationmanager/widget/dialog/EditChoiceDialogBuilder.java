/*
 * Collects a title and up to two button labels with callbacks, then create inflates the
 * edit-choice layout into an EditChoiceDialog. Setters return the builder for chaining and must
 * run before create, which reads the fields once. Clicks go through small listener classes that
 * read the builder's callback fields at click time; the negative one also copies the text field
 * into inputText, which callers read back through getInputText. Neither path dismisses the dialog,
 * so the callbacks must do it.
 */
package com.zentania.locationmanager.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.locationmanager.R;

public final class EditChoiceDialogBuilder {
	private Context context;
	private String title;
	/**
	 * Null until the negative button is first clicked; afterwards it holds the text as it was at
	 * the latest such click.
	 */
	String inputText;
	private String positiveText;
	private String negativeText;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	public EditChoiceDialogBuilder(Context context) {
		this.context = context;
	}
	
	public final EditChoiceDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public final EditChoiceDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}
	
	public final String getInputText() {
		return inputText;
	}
	
	public final EditChoiceDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}
	
	public final EditChoiceDialog create() {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final EditChoiceDialog dialog = new EditChoiceDialog(context, R.style.CustomEditDialog);
		
		// inflate the layout
		View layout = inflater.inflate(R.layout.dialog_edit_choice, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
        ((TextView) layout.findViewById(R.id.edit_choice_title)).setText(title);
        final EditText input = ((EditText) layout.findViewById(R.id.edit_choice_message));
        // set the confirm button
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.edit_choice_positiveButton)).setText(positiveText);
            // A label without a listener leaves a visible button that does nothing when clicked.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.edit_choice_positiveButton))
                        .setOnClickListener(new EditChoicePositiveListener(this, dialog));
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            layout.findViewById(R.id.edit_choice_positiveButton).setVisibility(View.GONE);
        }
        
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.edit_choice_negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.edit_choice_negativeButton))
                        .setOnClickListener(new EditChoiceNegativeListener(this, input, dialog));
            }
        } else {
            layout.findViewById(R.id.edit_choice_negativeButton).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }
}
